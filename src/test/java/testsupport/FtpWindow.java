/*
 * Adds the FTPDemo window to the server setup. Before each test it seeds both folders, runs
 * FTPDemo.main on the event thread and finds the showing frame whose first component is the
 * FTPDemo panel; after each test it disposes that frame. The helpers act as a user would, choosing
 * menu items, clicking toolbar buttons, typing into named fields and selecting list entries, by
 * firing the same AWT events. Other helpers read back list entries and the status area.
 */
package testsupport;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import unnamed.FTPDemo;

/** FTPDemo as its main starts it, beside the FTP server; and the user's ways into it. */
public abstract class FtpWindow extends FtpFolders {
    protected Frame frame;
    protected FTPDemo demo;

    @Before
    public void startDemo() throws Exception {
        // The window tests expect these entries: a.txt and d/ on the local side, r.txt and sub/ on
        // the remote one; a.txt is 3 bytes ending in CRLF.
        write(new File(local, "a.txt"), "x\r\n");
        new File(local, "d").mkdir();
        write(new File(remote, "r.txt"), "remote");
        new File(remote, "sub").mkdir();
        Gui.edt(() -> FTPDemo.main(new String[0]));
        // Frames from earlier tests are disposed and so not showing; only this test's window
        // matches.
        for (Frame showing : Frame.getFrames())
            if (showing.isShowing() && showing.getComponent(0) instanceof FTPDemo)
                frame = showing;
        demo = (FTPDemo) frame.getComponent(0);
    }

    @After
    public void stopDemo() throws Exception {
        Gui.edt(frame::dispose);
    }

    /**
     * Depth-first: returns the item itself when its label matches, else searches a Menu's items in
     * order; returns null if none matches.
     */
    private static MenuItem item(MenuItem item, String label) {
        if (label.equals(item.getLabel()))
            return item;
        for (int i = 0; item instanceof Menu && i < ((Menu) item).getItemCount(); i++) {
            MenuItem found = item(((Menu) item).getItem(i), label);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Chooses the menu item so labelled; a check box item changes its state. */
    protected void menu(String label) throws Exception {
        MenuItem item = null;
        // Walks the menu bar's menus in order until one holds the label; a label found on no menu
        // runs getMenu past the last menu.
        for (int i = 0; item == null; i++)
            item = item(frame.getMenuBar().getMenu(i), label);
        MenuItem chosen = item;
        // Dispatched with later rather than edt, so a command that opens a modal dialog does not
        // block the test.
        Gui.later(() -> {
            if (chosen instanceof CheckboxMenuItem) {
                CheckboxMenuItem box = (CheckboxMenuItem) chosen;
                // Flips the state first and then fires the item event with the new state, as a
                // user's click would.
                box.setState(!box.getState());
                box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, label,
                        box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            } else
                chosen.dispatchEvent(new ActionEvent(chosen, ActionEvent.ACTION_PERFORMED, label));
        });
    }

    protected void toolbar(String label) throws Exception {
        Gui.click(Gui.find(frame, Button.class, label));
    }

    protected void type(String field, String text) throws Exception {
        Gui.edt(() -> Gui.find(frame, TextField.class, field).setText(text));
    }

    /** Selects the entry in the list as a click does. */
    protected void select(String list, String entry) throws Exception {
        java.awt.List awtList = Gui.find(frame, java.awt.List.class, list);
        int index = Arrays.asList(awtList.getItems()).indexOf(entry);
        Gui.edt(() -> {
            // A programmatic select fires no ItemEvent, so the event is dispatched by hand for the
            // window to react.
            awtList.select(index);
            awtList.dispatchEvent(new ItemEvent(awtList, ItemEvent.ITEM_STATE_CHANGED, index, ItemEvent.SELECTED));
        });
    }

    /** The entries of the list, sorted: the server lists in its own order. */
    protected List<String> items(String list) throws Exception {
        // A one-slot array lets the lambda on the event thread hand the items back.
        String[][] read = new String[1][];
        // on the event thread, which may be refilling the list
        Gui.edt(() -> read[0] = Gui.find(frame, java.awt.List.class, list).getItems());
        String[] items = read[0];
        Arrays.sort(items);
        return Arrays.asList(items);
    }

    protected String status() {
        return Gui.find(frame, TextArea.class, "texStatus").getText();
    }

    protected void connect() throws Exception {
        type("texHost", "127.0.0.1:" + port);
        type("texUser", USER);
        type("texPassword", PASSWORD);
        // The window reads host, user and password from the fields filled above, so Connect is
        // chosen only after them.
        menu("Connect");
    }
}
