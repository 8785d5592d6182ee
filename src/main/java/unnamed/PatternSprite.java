/*
 * Plays the fire circle image's four frames once, in order, whenever animation layer 1 is
 * selected; other layers leave the frame setup unchanged.
 */
package unnamed;

public class PatternSprite extends Character
{
    private byte[] bytes = new byte[4];
    
    public PatternSprite()
    {
        super(ImageAssets.getFireCircleImage(), 1, 4);
        
        // Index 0 keeps its default zero, so the map reads 0, 1, 2, 3.
        bytes[1] = 1;
        bytes[2] = 2;
        bytes[3] = 3;
        
        setAnimation(1);
    }

    protected void updateRegion(int sequence, int movement, int layer, int facing)
    {
        switch (layer)
        {
            case 1:
                setFrameMap(bytes);
                setLooping(false);
                break;
            default:
                break;
        }
    }
}
