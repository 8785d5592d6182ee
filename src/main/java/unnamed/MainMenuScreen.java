/*
 * Builds and drives the main menu screen: a five-item list with a confirm command on the centre
 * soft key, all routed back to this object as its command listener. handleCommand turns the centre
 * command into the selected item's value and switches on it. The choices start a new game, change
 * screens, exit, or build the credits text and show it in a TextPanel overlay. That panel's Back
 * sends command 8 to this same listener, which pops it.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import com.mg.smsgame.main.MGMIDlet;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu (screen 0): New game, Continue, Records, About and Exit in a
 * list chosen with up/down and the centre soft key; About shows the credits
 * over it until Back.
 */
public class MainMenuScreen extends GameCanvasBase implements CommandListener {

    private Menu2 menu;

    public MainMenuScreen() {
        menu = new Menu2(0, ImageAssets.mapMenuScaled, ImageAssets.mapMenu);
        menu.addItem(new MenuItem("Chơi mới", 1, false, 0, 0xfff200));
        menu.addItem(new MenuItem("Chơi tiếp", 2, false, 0, 0xfff200));
        menu.addItem(new MenuItem("Kỷ lục", 3, false, 0, 0xfff200));
        menu.addItem(new MenuItem("Thông tin", 4, false, 0, 0xfff200));
        menu.addItem(new MenuItem("Thoát", 5, false, 0, 0xfff200));
        menu.toggle();
        setCenterCommand(new MenuItem(7, ImageAssets.mapYesScaled, ImageAssets.mapYes));
        setCommandListener(this);
        SoundManager.getInstance().playMenuMusic();
        // Menu music is started and then paused at once.
        SoundManager.getInstance().pauseMusic();
    }

    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, Screen.width, Screen.height);
        menu.draw(g);
    }

    public void handleKey(int code) {
        menu.handleKey(code);
    }

    public void handleCommand(int sender, int command) {
        // Command 7 is the centre soft key, so it resolves to the selected item's value (1–5). Any
        // other command is used as is, such as 8 from the About panel's Back.
        switch (command == 7 ? menu.getSelectedValue() : command) {
            case 1:
                // Game state is initialised before the screen switch, so the new screen starts
                // from fresh state.
                GameStartup.initGame();
                DrawUtil.getInstance().changeScreen(0, 3);
                break;
            case 2:
                DrawUtil.getInstance().changeScreen(0, 2);
                break;
            case 3:
                DrawUtil.getInstance().changeScreen(0, 4);
                break;
            case 4:
                // Assembles one string from Texts.credits. Each group's first entry is prefixed
                // with "*" (or "@*" after the first group) and followed by "@", and its remaining
                // entries are joined with "\r". For example, {{"A","b","c"},{"D","e"}} gives
                // "*A@b\rc@*D@e".
                String text = "";
                for (int i = 0; i < Texts.credits.length; i++) {
                    text += (i > 0 ? "@*" : "*") + Texts.credits[i][0] + "@";
                    for (int j = 1; j < Texts.credits[i].length; j++) {
                        text += (j > 1 ? "\r" : "") + Texts.credits[i][j];
                    }
                }
                TextPanel about = TextPanel.create("Thông tin", text, null, null, null, null);
                about.setRightHandler(new MenuItem(8, ImageAssets.backIcon, ImageAssets.backIconFocused));
                about.setCommandListener(this);
                DrawUtil.getInstance().showPanel(about);
                break;
            case 5:
                MGMIDlet.getInstance().exitApp();
                break;
            case 8:
                // Takes the About panel back off, returning to the menu.
                DrawUtil.getInstance().popScreen(false);
                break;
        }
    }
}
