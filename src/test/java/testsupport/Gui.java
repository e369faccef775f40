package testsupport;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

/** Drives AWT windows as a user does, on the event thread. */
public class Gui {
    public interface Action {
        void run() throws Exception;
    }

    /** Runs the action on the event thread and waits for it. */
    public static void edt(Action action) throws Exception {
        Exception[] thrown = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception exception) {
                thrown[0] = exception;
            }
        });
        if (thrown[0] != null)
            throw thrown[0];
    }

    /** Starts the action on the event thread and waits until it ends or shows a modal dialog. */
    public static void later(Runnable action) throws Exception {
        EventQueue.invokeLater(action);
        edt(() -> {
        });
    }

    /** The component of that type whose name, or label for a Button, is given (null: the first). */
    public static <T extends Component> T find(Container container, Class<T> type, String name) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName())
                    || child instanceof Button && name.equals(((Button) child).getLabel().trim())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Clicks the button: the user's way into both event models. */
    public static void click(Button button) throws Exception {
        assertTrue(button.getLabel() + " enabled", button.isEnabled());
        later(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand())));
    }

    /** The showing dialog that holds a button so labelled. */
    public static Dialog dialog(String buttonLabel) {
        for (Window window : Window.getWindows())
            if (window instanceof Dialog && window.isShowing() && find(window, Button.class, buttonLabel) != null)
                return (Dialog) window;
        return null;
    }

    /** Presses the button of the showing dialog and returns the text of the dialog's labels. */
    public static String press(String buttonLabel) throws Exception {
        Dialog dialog = dialog(buttonLabel);
        if (dialog == null)
            fail("no dialog with " + buttonLabel);
        String text = labels(dialog);
        click(find(dialog, Button.class, buttonLabel));
        return text;
    }

    public static String labels(Container container) {
        String text = "";
        for (Component child : container.getComponents())
            text += child instanceof Label ? ((Label) child).getText() + " "
                    : child instanceof Container ? labels((Container) child) : "";
        return text;
    }

    public static void close(Window window) throws Exception {
        later(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    }
}
