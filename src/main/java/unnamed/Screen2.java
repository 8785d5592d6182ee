package unnamed;

/**
 * A plain screen, under the name the loading screen uses.
 */
public class Screen2 extends GameCanvasBase {
}
