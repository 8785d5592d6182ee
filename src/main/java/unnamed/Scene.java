package unnamed;

import com.mg.smsgame.main.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen of eight slots over background layers, under a title: the arrows
 * move between the slots by links, Back returns to the main menu. Slot i covers
 * the levels i*5+1 to i*5+5 of the worlds played in order (two slots a world,
 * the world's digit beside its row) and shows open once the progress has
 * reached its first level.
 */
public abstract class Scene extends GameCanvasBase implements CommandListener {

    protected int cursorX, cursorY;
    protected Scene content = this;
    protected Image[] digitImages;
    protected Image closeImage, openImage;
    protected int[][] links;
    protected int[] slotX, slotY;
    protected int selected;
    private String title;
    private ObjectList layers = new ObjectList();
    private Rect viewport;

    public Scene(int mode, String title, int n) {
        this.title = title;
        loadImages();
        initLayout();
        setRightCommand(new MenuItem(1, ImageAssets.backIcon, ImageAssets.backIconFocused));
        setCommandListener(this);
    }

    protected abstract void loadImages();

    protected abstract void initLayout();

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public void setViewport(int x, int y, int width, int height) {
        viewport = new Rect(x, y, width, height);
    }

    protected void tick() {
        for (int i = 0; i < layers.size(); i++) {
            ((Layer) layers.get(i)).update();
        }
    }

    public void paint(Graphics g) {
        if (viewport != null) {
            g.setClip(viewport.x, viewport.y, viewport.width, viewport.height);
        }
        for (int i = 0; i < layers.size(); i++) {
            ((Layer) layers.get(i)).paint(g);
        }
        g.setClip(0, 0, Screen.width, Screen.height);
        paint(g, cursorX, cursorY);
        paintFrame(g);
    }

    /**
     * Draws the slots, open or closed, the digit of each row and the frame of
     * the selected slot.
     */
    protected void paint(Graphics g, int offx, int offy) {
        int progress = GameState.getWorld() * 10 + GameState.getLevel();
        for (int i = 0; i < slotX.length; i++) {
            g.drawImage(progress >= i * 5 ? openImage : closeImage, slotX[i] + offx, slotY[i] + offy, 0);
        }
        for (int row = 0; row < digitImages.length; row++) {
            g.drawImage(digitImages[row], slotX[0] - digitImages[row].getWidth() - 10 + offx, slotY[row * 2] + offy, 0);
        }
        g.setColor(0xFFF200);
        g.drawRect(slotX[selected] + offx - 2, slotY[selected] + offy - 2, openImage.getWidth() + 3, openImage.getHeight() + 3);
    }

    protected void paintFrame(Graphics g) {
        Fonts.capFont.drawText(g, title, Screen.width / 2, DisplayInfo.offsetY + 30, 1);
    }

    /**
     * Up, right, down and left follow the selected slot's links.
     */
    public void handleKey(int code) {
        int direction = code == 99 ? 0 : code == 96 ? 1 : code == 98 ? 2 : code == 97 ? 3 : -1;
        if (direction >= 0 && links[selected][direction] >= 0) {
            selected = links[selected][direction];
        }
    }

    public void handleCommand(int sender, int command) {
        if (command == 1) {
            DrawUtil.getInstance().changeScreen(4, 0);
        }
    }
}
