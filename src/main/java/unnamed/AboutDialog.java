/*
 * Shows a modal dialog with two bold lines of text and one button that closes it. The button's
 * label is also the action string that action matches.
 */
package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

class AboutDialog extends Dialog {

    public AboutDialog(Frame parent,
                        String line1, String line2) {
        super(parent, "Shopping Cart Message", true);
        Panel top = new Panel();
        top.add(new Label(line1));
        top.add(new Label(line2));
        add("Center", top);
	top.setFont(new Font("Helvetica",Font.BOLD,14));
        
        Panel p = new Panel();
        p.add(new Button("Click to Continue"));
        add("South", p);
        resize(320, 140);
    }

    /**
     * In the AWT 1.0 event model, returning true marks the event handled. Any other action returns
     * false, so it passes on to the containers above.
     */
    public boolean action(Event evt, Object whatAction) {
     
        if (whatAction.equals("Click to Continue")) {
            dispose();
            return true;
        } else {
            return false;
        }
    }
}
