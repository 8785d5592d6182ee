package unnamed;

/**
 * A message box with a title, a wrapped message and two soft keys: the left
 * and right items, whose ids go to the dialog's listener.
 */
public class Dialog extends OptionPanel {

    public Dialog(MenuItem left, MenuItem right, String message, int style, String title) {
        super(title, message, null, null, style);
        setHandler(left);
        setRightHandler(right);
    }
}
