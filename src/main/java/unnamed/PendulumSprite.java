/*
 * Shows one of three icons chosen by the constructor argument, and after each base-class update
 * shifts posY by the next of four table offsets: -1, +1, +1, -1.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Sprite that bobs up and down by one pixel every few updates.
 */
public class PendulumSprite extends Character
{
    private int[] table = { -1, 1, 1, -1 };
    private int index = 0;
    private int counter = 0;

    public PendulumSprite(int trigger)
    {
        super(loadImage(trigger), 1, 1);
    }

    public void setTarget(Camera target)
    {
        viewport = target;
    }

    static Image loadImage(int cycle)
    {
        // Stays null for any argument other than 0, 1 or 2.
        Image image = null;
        
        switch (cycle)
        {
            case 0:
                image = ImageAssets.getIcon1Image();
                break;
            case 1:
                image = ImageAssets.getIcon2Image();
                break;
            case 2:
                image = ImageAssets.getIcon3Image();
                break;
        }
        
        return image;
    }

    public void update()
    {
        super.update();
        counter++;
        // Counter runs 1 to 4, so one step is taken every fourth update.
        if (counter > 3)
        {
            posY += table[index];
            counter = 0;
            index++;
        }
        // The offsets sum to zero, so the sprite is back at its start every 16 updates.
        if (index > table.length - 1)
        {
            index = 0;
        }
    }
}
