/*
 * Asks for a new category name in a modal dialog whose field starts with the default's username.
 * Ok disposes the dialog, then gives the parent's processResult this dialog and a ConnectInfo
 * holding the typed name. Cancel and closing the window only dispose it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class RenameDialog extends Dialog {

    private TextField nameField;
    private TextField spareField;
    private Label label;

    public RenameDialog(store parent,
                        ConnectInfo defaultsName) {
        super(parent, "Online Store", true);
        Panel top = new Panel();
         
        top.add(label = new Label("Enter a new name for the category:"));
        top.add(nameField = new TextField(defaultsName.username, 16));
        add("Center", top);
        
        Panel p = new Panel();
        p.add(new Button("Ok"));
        p.add(new Button("Cancel"));
     
        add("South", p);
        pack();
    }

    public boolean action(Event evt, Object whatAction) {
     
        if (whatAction.equals("Ok")) {
            // Disposing first means the parent handles the result after the dialog has closed.
            dispose();
            ((ResultProcessor)getParent()).processResult(this,
                new ConnectInfo(nameField.getText(),"test"));
            return true;
        } else if (whatAction.equals("Cancel")) {
            dispose();
            return true;
        } else {
            // Other actions fall through to Dialog's default handling.
            return super.action(evt, whatAction);
        }
    }
    public boolean handleEvent(Event evt){
	if(evt.id==evt.WINDOW_DESTROY){
		dispose();
		return true;
	}
	else return super.handleEvent(evt);
    }
}
