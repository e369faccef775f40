/*
 * Shows a fixed-size modal AWT dialog with a centred message and either a Yes/No button row or a
 * single Ok button, chosen by the yes/no flag given at construction. The answer goes to the FTPUI
 * as the string "true" or "false". initialize lays out the label and both button panels in a grid
 * bag, hides the panel the mode does not use, and then wires the listeners. The getters create
 * each component once and cache it, so every later call sees the same instance. A click or Enter
 * on a button records the answer and disposes the dialog; closing the window disposes it without
 * recording anything.
 */
package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Modal message dialog offering either Yes/No buttons or a single Ok button.
 * The answer is reported back to the FTPUI.
 * 
 * @see java.awt.Dialog
 * @see java.awt.event.ActionListener
 * @see java.awt.event.WindowListener
 * @see java.awt.event.KeyListener
 */
class InfoDialog extends Dialog implements ActionListener, WindowListener, KeyListener {
    /**
     * Labelled No and reports "false" when pressed; it is created on the first call to
     * getCancelButton and is visible only in yes/no mode.
     */
    private Button cancelButton = null;

    private Label messageLabel = null;

    /**
     * Labelled Yes; reports "true" and sits in the same row as the No button.
     */
    private Button yesButton = null;

    /**
     * Shown alone when yes/no mode is off; reports "true", the same as Yes.
     */
    private Button okButton = null;

    /**
     * Holds Yes, then No; visible only in yes/no mode.
     */
    private Panel okCancelPanel = null;

    private FlowLayout flowLayout = null;

    /**
     * Holds only the Ok button; visible only when yes/no mode is off.
     */
    private Panel okPanel = null;

    // reference to the main UI
    private FTPUI ftpUI;

    //Yes or no mode ?
    private boolean yesNoMode = true; //yes or no by default

    /**
     * These constructors keep the default yes/no mode and the placeholder message text.
     */
    public InfoDialog(Frame parentFrame) {
        super(parentFrame);
        initialize();
    }

    public InfoDialog(Frame parentFrame, String name) {
        super(parentFrame, name);
        initialize();
    }

    /**
     * The message and mode are set before initialize runs. initialize reads yesNoMode to pick the
     * visible panel, and its getMessageLabel call returns the label created here, so the text set
     * now replaces the default "Message".
     */
    public InfoDialog(Frame parentFrame, String name, FTPUI ui, String msg, boolean yesNo) {
        super(parentFrame, name);
        ftpUI = ui;
        getMessageLabel().setText(msg);
        yesNoMode = yesNo;
        initialize();
    }

    public InfoDialog(Frame parentFrame, String name, boolean modal) {
        super(parentFrame, name, modal);
        initialize();
    }

    public InfoDialog(Frame parentFrame, boolean modal) {
        super(parentFrame, modal);
        initialize();
    }

    /*****************************************************************************
     * actionPerformed: Reports the pressed button to the UI and closes the dialog
     * 
     */
    public void actionPerformed(ActionEvent e) {
        // Yes and Ok both map to "true", and No maps to "false"; the dialog is disposed after
        // every action event.
        if ((e.getSource().equals(getYesButton())) || (e.getSource().equals(getOkButton()))) {
            ftpUI.setInfoResponse("true");
        } else if (e.getSource().equals(getCancelButton())) {
            ftpUI.setInfoResponse("false");
        }
        dispose();
    }

    /*****************************************************************************
     * closeDialog Close the dialog
     */
    private void closeDialog(WindowEvent e) {
        // Any Throwable from dispose goes to handleException, which discards it.
        try {
            this.dispose();
        } catch (Throwable thrown) {
            handleException(thrown);
        }
    }

    /**
     * Return the cancelButton property value.
     * 
     * @return java.awt.Button
     */
    private Button getCancelButton() {
        // The button is cached after the first call. If construction throws, the exception is
        // discarded and the field stays null, so the next call tries again.
        if (cancelButton == null) {
            try {
                cancelButton = new java.awt.Button();
                cancelButton.setName("canBut");
                cancelButton.setLabel("   No  ");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cancelButton;
    }

    /**
     * Return the messageLabel property value.
     * 
     * @return java.awt.Label
     */
    private Label getMessageLabel() {
        // Because the label is cached, text set on it before initialize survives; "Message" shows
        // only when no other text was set.
        if (messageLabel == null) {
            try {
                messageLabel = new java.awt.Label();
                messageLabel.setName("labMessage");
                messageLabel.setAlignment(java.awt.Label.CENTER);
                messageLabel.setText("Message");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return messageLabel;
    }

    /**
     * Return the yesButton property value.
     * 
     * @return java.awt.Button
     */
    private Button getYesButton() {
        // Same caching pattern as the other getters; the button name is reused below as its add
        // constraint.
        if (yesButton == null) {
            try {
                yesButton = new java.awt.Button();
                yesButton.setName("okBut");
                yesButton.setLabel("  Yes  ");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return yesButton;
    }

    /**
     * Return the okButton property value.
     * 
     * @return java.awt.Button
     */
    private Button getOkButton() {
        if (okButton == null) {
            try {
                okButton = new java.awt.Button();
                okButton.setName("okBut2");
                okButton.setLabel("     Ok     ");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return okButton;
    }

    /**
     * Return the okCancelPanel property value.
     * 
     * @return java.awt.Panel
     */
    private Panel getOkCancelPanel() {
        if (okCancelPanel == null) {
            try {
                okCancelPanel = new java.awt.Panel();
                okCancelPanel.setName("okcanPanel");
                okCancelPanel.setLayout(createFlowLayout());
                // FlowLayout places components in the order they are added, so Yes lands left of
                // No. FlowLayout ignores the name constraints passed here.
                okCancelPanel.add(getYesButton(), getYesButton().getName());
                okCancelPanel.add(getCancelButton(), getCancelButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return okCancelPanel;
    }

    /**
     * Creates a new flow layout with 10 pixel gaps.
     * 
     * @return java.awt.FlowLayout
     */
    private FlowLayout createFlowLayout() {
        FlowLayout layout = null;
        try {
            // A new layout is built on every call, with 10-pixel horizontal and vertical gaps.
            layout = new java.awt.FlowLayout();
            layout.setVgap(10);
            layout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return layout;
    }

    /**
     * Return the okPanel property value.
     * 
     * @return java.awt.Panel
     */
    private Panel getOkPanel() {
        if (okPanel == null) {
            try {
                okPanel = new java.awt.Panel();
                okPanel.setName("okPanel");
                // Uses FlowLayout defaults, so the lone Ok button is centred with the default
                // gaps, not the 10-pixel gaps of the Yes/No row.
                okPanel.setLayout(new java.awt.FlowLayout());
                okPanel.add(getOkButton(), getOkButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return okPanel;
    }

    /**
     * Exceptions raised while building the components are ignored.
     */
    private void handleException(Throwable e) {
    }

    /*****************************************************************************
     * addListeners: Adds the listeners to the object.
     */
    private void addListeners() {
        // we need acknowledge when the user presses a button
        yesButton.addActionListener(this);

        // The fields are used directly, so this must run after initialize has built both panels,
        // whose getters create all three buttons.
        cancelButton.addActionListener(this);

        okButton.addActionListener(this);

        // When the user presses one of these keys
        yesButton.addKeyListener(this);

        // Key listeners let Enter on a focused button act like a click, through keyPressed.
        cancelButton.addKeyListener(this);

        okButton.addKeyListener(this);

        // For Windows events
        addWindowListener(this);
    }

    /*****************************************************************************
     * initialize(): Initializes the object when created
     */
    private void initialize() {
        GridBagConstraints constraintsmessageLabel = new java.awt.GridBagConstraints();
        GridBagConstraints constraintsokPanel = new java.awt.GridBagConstraints();
        GridBagConstraints constraintsokCancelPanel = new java.awt.GridBagConstraints();

        setName("InfoDialog");
        setLayout(new java.awt.GridBagLayout());
        // Size in pixels; it stays fixed because resizing is turned off below.
        setSize(236, 89);
        // The label fills grid rows 0 to 2 and takes all spare space (weight 1.0 both ways). The
        // Yes/No panel is row 3 and the Ok panel is row 4; each spans the same 5 columns and
        // stretches horizontally only.
        constraintsmessageLabel.gridx = 0;
        constraintsmessageLabel.gridy = 0;
        constraintsmessageLabel.gridwidth = 5;
        constraintsmessageLabel.gridheight = 3;
        constraintsmessageLabel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsmessageLabel.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsmessageLabel.weightx = 1.0;
        constraintsmessageLabel.weighty = 1.0;
        ((GridBagLayout) getLayout()).setConstraints(getMessageLabel(), constraintsmessageLabel);
        add(getMessageLabel());
        constraintsokPanel.gridx = 0;
        constraintsokPanel.gridy = 4;
        constraintsokPanel.gridwidth = 5;
        constraintsokPanel.gridheight = 1;
        constraintsokPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsokPanel.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsokPanel.weightx = 1.0;
        constraintsokPanel.weighty = 0.0;
        ((GridBagLayout) getLayout()).setConstraints(getOkPanel(), constraintsokPanel);
        // Both panels are always added, and only their visibility changes with the mode, so rows 3
        // and 4 exist in either mode.
        add(getOkPanel());
        constraintsokCancelPanel.gridx = 0;
        constraintsokCancelPanel.gridy = 3;
        constraintsokCancelPanel.gridwidth = 5;
        constraintsokCancelPanel.gridheight = 1;
        constraintsokCancelPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsokCancelPanel.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsokCancelPanel.weightx = 1.0;
        constraintsokCancelPanel.weighty = 0.0;
        ((GridBagLayout) getLayout()).setConstraints(getOkCancelPanel(), constraintsokCancelPanel);
        add(getOkCancelPanel());
        // Being modal, showing this dialog blocks the caller until a button, a key or a close
        // event disposes it.
        setModal(true);
        setResizable(false);
        // Example: with yesNo false, row 3 is hidden and the Ok panel in row 4 is shown.
        if (yesNoMode) {
            getOkCancelPanel().setVisible(true);
            getOkPanel().setVisible(false);
        } else {
            getOkCancelPanel().setVisible(false);
            getOkPanel().setVisible(true);
        }

        // Marking the label invalid makes validate() recompute sizes for the message text and the
        // panel visibility just chosen.
        getMessageLabel().invalidate();
        validate();
        // Add the handlers
        addListeners();

    }

    /*****************************************************************************
     * keyPressed(KeyEvent e): Enter on a button acts like pressing it
     * 
     */
    public void keyPressed(KeyEvent e) {
        // Only Enter is handled, with the same source-to-answer mapping as actionPerformed; any
        // other key leaves the dialog open.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if ((e.getSource().equals(getYesButton())) || (e.getSource().equals(getOkButton()))) {
                ftpUI.setInfoResponse("true");
            } else if (e.getSource().equals(getCancelButton())) {
                ftpUI.setInfoResponse("false");
            }
            dispose();
        }
    }

    /**
     * Key releases and typed characters are not used; only key presses matter.
     */
    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    /*****************************************************************************
     * setButtonsBackground(Color color): Background color for the buttons
     */
    public void setButtonsBackground(java.awt.Color color) {
        // A null color is ignored. The color goes to all three buttons, including those in the
        // hidden panel.
        if (color != null) {
            getYesButton().setBackground(color);
            getOkButton().setBackground(color);
            getCancelButton().setBackground(color);
        }
    }

    /*****************************************************************************
     * setButtonsForeground(Color color): Foreground color for the buttons
     * 
     */
    public void setButtonsForeground(java.awt.Color color) {
        if (color != null) {
            getYesButton().setForeground(color);
            getOkButton().setForeground(color);
            getCancelButton().setForeground(color);
        }
    }

    /*****************************************************************************
     * setDialogBackground
     * 
     */
    public void setDialogBackground(java.awt.Color color) {
        // The dialog, both panels and the label are coloured together so no area keeps the old
        // background; null is ignored.
        if (color != null) {
            setBackground(color);
            getOkPanel().setBackground(color);
            getOkCancelPanel().setBackground(color);
            getMessageLabel().setBackground(color);
        }
    }

    /*****************************************************************************
     * setLabelsForeground(Color color): Foreground color for the labels
     * 
     */
    public void setLabelsForeground(java.awt.Color color) {
        // The message label is the only label, so this sets its text color; null is ignored.
        if (color != null) {
            getMessageLabel().setForeground(color);
        }
    }

    /*****************************************************************************
     * windowActivated(WindowEvent e): Requests focus for the No or Ok button
     * 
     */
    public void windowActivated(WindowEvent e) {
        // In yes/no mode focus starts on No, so pressing Enter at once answers "false"; in Ok mode
        // Enter answers "true".
        if (yesNoMode) {
            getCancelButton().requestFocus();
        } else {
            getOkButton().requestFocus();
        }
    }

    /**
     * These WindowListener callbacks need no handling here.
     */
    public void windowClosed(WindowEvent e) {
    }

    /*****************************************************************************
     * windowClosing
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowClosing(WindowEvent e) {
        // Closing from the window frame disposes the dialog without calling setInfoResponse, so no
        // answer is reported in that case.
        if (e.getSource() == this) {
            closeDialog(e);
        }
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}
