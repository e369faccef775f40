/*
 * Exercises the store window started by store.main. The window is found among the showing frames,
 * its category list is the first List inside it, and every window is disposed after each test.
 * Tests click buttons and answer dialogs through Gui, manage categories, show and enlarge a
 * picture given by file path, check the painted pixels and try registration. Text fields have no
 * names, so they are told apart by column count: 30 for the picture address and 20 for the
 * username.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.TextField;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Gui;

/** The jobs of the store window, through its buttons and dialogs. */
public class StoreTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Frame window;
    /**
     * The category list, the first java.awt.List found in the window.
     */
    private List categories;

    @Before
    public void start() throws Exception {
        Gui.edt(() -> store.main(new String[0]));
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing() && frame instanceof store)
                window = frame;
        categories = Gui.find(window, List.class, null);
    }

    @After
    public void stop() throws Exception {
        Gui.edt(() -> {
            // Disposes every window, including dialogs and the enlarged picture frame, so the next
            // test cannot find any of them.
            for (Window open : Window.getWindows())
                open.dispose();
        });
    }

    private void button(String label) throws Exception {
        Gui.click(Gui.find(window, Button.class, label));
    }

    /** The text field with that many columns: the picture address 30, the username 20. */
    private static TextField field(Container container, int columns) {
        for (Component child : container.getComponents()) {
            // Depth-first: takes a TextField with the given column count, else the result of
            // searching a container child; returns null if none matches.
            TextField found = child instanceof TextField && ((TextField) child).getColumns() == columns
                    ? (TextField) child : child instanceof Container ? field((Container) child, columns) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    private void addCategory(String name) throws Exception {
        button("New Category");
        // The dialog with a Cancel button is the name dialog; its first text field takes the name.
        Gui.edt(() -> Gui.find(Gui.dialog("Cancel"), TextField.class, null).setText(name));
        Gui.press("Ok");
    }

    private void select(String name) throws Exception {
        Gui.edt(() -> categories.select(Arrays.asList(categories.getItems()).indexOf(name)));
    }

    @Test
    public void startShowsTheWindow() {
        assertTrue(window.isShowing());
        assertEquals("Online Store", window.getTitle());
    }

    @Test
    public void closingTheWindowDisposesItAlsoAfterAFieldHadTheFocus() throws Exception {
        TextField username = field(window, 20);
        java.awt.Robot robot = new java.awt.Robot();
        // Real mouse clicks through Robot, up to 100 tries 50 ms apart, until the username field
        // owns the focus; closing must still dispose the window after that.
        for (int wait = 0; wait < 100 && !username.isFocusOwner(); wait++) {
            // read each time: the toolkit may lay the frame out again once it is mapped
            java.awt.Point at = username.getLocationOnScreen();
            robot.mouseMove(at.x + 5, at.y + 5);
            robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
            Thread.sleep(50);
        }
        assertTrue(username.isFocusOwner());
        // Sends WINDOW_CLOSING, as a click on the title bar's close button does.
        Gui.close(window);
        assertFalse(window.isShowing());
    }

    @Test
    public void newCategoryAddsTheTypedNameAndCancelAddsNothing() throws Exception {
        addCategory("Books");
        assertEquals(Arrays.asList("Books"), Arrays.asList(categories.getItems()));
        button("New Category");
        Gui.press("Cancel");
        // Cancel added nothing, so the single entry remains.
        assertEquals(1, categories.getItemCount());
    }

    @Test
    public void renameCategoryRenamesTheSelectedOne() throws Exception {
        addCategory("Books");
        button("Rename Category");
        // With nothing selected, a message dialog says there is no category.
        assertTrue(Gui.press("Click to Continue").contains("No category"));
        select("Books");
        button("Rename Category");
        TextField name = Gui.find(Gui.dialog("Cancel"), TextField.class, null);
        // The rename dialog starts filled with the selected name.
        assertEquals("Books", name.getText());
        Gui.edt(() -> name.setText("Music"));
        Gui.press("Ok");
        assertEquals(Arrays.asList("Music"), Arrays.asList(categories.getItems()));
    }

    @Test
    public void removeCategoryAsksAndRemovesOnlyOnYes() throws Exception {
        addCategory("Books");
        button("Remove Category");
        assertTrue(Gui.press("Click to Continue").contains("No category"));
        select("Books");
        button("Remove Category");
        // No keeps the entry and the selection, so the button can be clicked again to answer Yes.
        Gui.press("No");
        assertEquals(1, categories.getItemCount());
        button("Remove Category");
        Gui.press("Yes");
        assertEquals(0, categories.getItemCount());
    }

    /** Shows the picture at that address and paints the picture window into an image. */
    private BufferedImage showPicture(String address) throws Exception {
        Gui.edt(() -> field(window, 30).setText(address));
        button("Show Picture");
        picture canvas = Gui.find(window, picture.class, null);
        // The canvas loads the image in the background; Toolkit.getImage shares images by file
        // name, so waiting on the same image here means it is loaded before painting.
        MediaTracker tracker = new MediaTracker(canvas);
        tracker.addImage(java.awt.Toolkit.getDefaultToolkit().getImage(address), 0);
        tracker.waitForAll();
        // An ARGB image starts fully transparent, so a pixel that painting never touched reads 0.
        BufferedImage painted = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Gui.edt(() -> canvas.paint(painted.createGraphics()));
        return painted;
    }

    /** A red picture of 600 x 400 pixels, in a file. */
    private File redPicture() throws Exception {
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 600, 400);
        File file = temp.newFile("red.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void showPictureDrawsItScaledIntoItsRegion() throws Exception {
        // the region: half the page width less 10 (290) by the page height (300)
        BufferedImage painted = showPicture(redPicture().getPath());
        int red = Color.RED.getRGB();
        // The 600 x 400 picture scaled to the 290 width keeps its 3:2 ratio, so its height is 290
        // x 400 / 600 = 193.3 and it covers rows 0 to 192. Therefore (289,192) is red, (50,194)
        // lies below the picture and (300,50) lies right of the region.
        assertEquals(red, painted.getRGB(289, 192));
        assertNotEquals(red, painted.getRGB(300, 50));
        assertNotEquals(red, painted.getRGB(50, 194));
        painted = showPicture(new File(temp.getRoot(), "missing.png").getPath());
        // For a missing file the inside stays unpainted (0), while the frame line at x 0 is still
        // drawn.
        assertEquals("only the frame", 0, painted.getRGB(10, 10));
        assertNotEquals(0, painted.getRGB(0, 10));
    }

    @Test
    public void enlargeShowsThePictureAtFullSize() throws Exception {
        String path = redPicture().getPath();
        Gui.edt(() -> field(window, 30).setText(path));
        button("Enlarge");
        Frame enlarged = null;
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing() && frame instanceof Image1)
                enlarged = frame;
        // Waits up to 5 s for the frame to take the picture's size once the picture has loaded.
        for (int wait = 0; wait < 100 && enlarged.getWidth() != 600; wait++)
            Thread.sleep(50);
        assertEquals(new java.awt.Dimension(600, 400), enlarged.getSize());
        // in a frame with borders, the picture starts inside them and the frame grows by them
        Image1[] bordered = new Image1[1];
        // An anonymous Image1 whose insets report a border of 20 at the top and 4 on the other
        // sides.
        Gui.edt(() -> bordered[0] = new Image1(path) {
            public Insets insets() { return new Insets(20, 4, 4, 4); }
        });
        BufferedImage painted = new BufferedImage(700, 500, BufferedImage.TYPE_INT_ARGB);
        Gui.edt(() -> bordered[0].paint(painted.createGraphics()));
        // The pixel just outside the insets stays transparent; the picture's first pixel lands at
        // the left and top insets, (4,20).
        assertEquals(0, painted.getRGB(3, 19));
        assertEquals(Color.RED.getRGB(), painted.getRGB(4, 20));
        // The frame grows by the insets: 600 + 4 + 4 = 608 wide and 400 + 20 + 4 = 424 high.
        assertEquals(new java.awt.Dimension(608, 424), bordered[0].getSize());
    }

    @Test
    public void registrationWantsAUsernameAndThenSaysTheDemonstrationExpired() throws Exception {
        button("Register");
        assertTrue(Gui.press("Click to Close").contains("username"));
        // With a username filled in, Register opens the dialog with an Order Form button saying
        // the demonstration has expired; a window-closing event hides it.
        Gui.edt(() -> field(window, 20).setText("me@example.org"));
        button("Register");
        Dialog expired = Gui.dialog("Order Form");
        assertTrue(Gui.labels(expired).contains("has expired"));
        Gui.close(expired);
        assertFalse(expired.isShowing());
    }
}
