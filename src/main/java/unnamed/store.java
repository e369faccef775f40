package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The main window of the online-store editor: the categories, the picture of
 * the page with its address, the page's size and the username box.
 */
public class store extends Frame implements ResultProcessor {

    // read by picture: the picture of the page, and the page's width and height in pixels
    static Image cover;
    static TextField x_popup_box = new TextField("600", 5);
    static TextField y_list_box = new TextField("300", 5);

    private List categories = new List(10);
    private picture picture_window = new picture();
    private TextField picture_box = new TextField(30);
    private TextField username_box = new TextField(20);

    public store() {
        super("Online Store");
        Panel left = new Panel(new BorderLayout());
        left.add("Center", categories);
        Panel buttons = new Panel(new GridLayout(0, 1));
        buttons.add(new Button("New Category"));
        buttons.add(new Button("Rename Category"));
        buttons.add(new Button("Remove Category"));
        left.add("South", buttons);
        add("West", left);

        Panel page = new Panel();
        page.add(new Label("Page width:"));
        page.add(x_popup_box);
        page.add(new Label("Page height:"));
        page.add(y_list_box);
        add("North", page);
        add("Center", picture_window);

        Panel address = new Panel();
        address.add(new Label("Picture file or URL:"));
        address.add(picture_box);
        address.add(new Button("Show Picture"));
        address.add(new Button("Enlarge"));
        Panel user = new Panel();
        user.add(new Label("Username:"));
        user.add(username_box);
        user.add(new Button("Register"));
        Panel bottom = new Panel(new BorderLayout());
        bottom.add("West", address);
        bottom.add("East", user);
        add("South", bottom);
        setSize(1000, 500);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
            }
        });
    }

    public static void main(String[] args) {
        new store().show();
    }

    public boolean action(Event evt, Object whatAction) {
        if (!(evt.target instanceof Button))
            return super.action(evt, whatAction);
        if (whatAction.equals("New Category")) {
            show_dialog(new ConnectDialog(this, new ConnectInfo("", "")));
        } else if (whatAction.equals("Rename Category")) {
            if (categories.getSelectedIndex() < 0)
                no_category_message();
            else
                show_dialog(new RenameDialog(this, new ConnectInfo(categories.getSelectedItem(), "")));
        } else if (whatAction.equals("Remove Category")) {
            remove_current_category(false);
        } else if (whatAction.equals("Show Picture")) {
            String address = picture_box.getText();
            picture_window.draw_picture(address, address, address.indexOf("://") > 0 ? "URL" : "FILE");
        } else if (whatAction.equals("Enlarge")) {
            new Image1(picture_box.getText()).show();
        } else if (whatAction.equals("Register")) {
            registration();
        } else {
            return super.action(evt, whatAction);
        }
        return true;
    }

    /**
     * Takes the name typed in a ConnectDialog (new category) or a
     * RenameDialog (new name of the selected category).
     */
    public void processResult(Dialog dialog, Object result) {
        String name = ((ConnectInfo) result).username;
        if (dialog instanceof ConnectDialog)
            categories.add(name);
        else if (dialog instanceof RenameDialog)
            categories.replaceItem(name, categories.getSelectedIndex());
    }

    /**
     * Removes the selected category; unless sure, asks first with a
     * removeDialog, whose Yes calls this again.
     */
    public void remove_current_category(boolean sure) {
        if (categories.getSelectedIndex() < 0)
            no_category_message();
        else if (sure)
            categories.remove(categories.getSelectedIndex());
        else
            show_dialog(new removeDialog(this));
    }

    /**
     * No purchase can be confirmed from here: a user who gave a username is
     * told that the demonstration period has expired.
     */
    public void registration() {
        if (username_box.getText().trim().equals(""))
            show_dialog(new usernameDialog(this));
        else
            show_dialog(new regDialog(this));
    }

    private void no_category_message() {
        show_dialog(new AboutDialog(this, "No category is selected.", "Please select one first."));
    }

    private void show_dialog(Dialog dialog) {
        dialog.setLocationRelativeTo(this);
        dialog.show();
    }
}
