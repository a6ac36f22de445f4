import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import javax.microedition.lcdui.Image;

class GameLogic extends FullCanvas implements Runnable {
    private volatile Thread thread;

    private Image[] img_goods;

    private Image[]  img_items;
    private Image[] img_logo;
    private Image[] img_menu;
    private Image[] img_esp;

    private Image img_temp;

    private boolean upPress;
    private boolean downPress;
    private boolean leftPress;
    private boolean rightPress;
    private boolean centerPress;

    /**
     * Releases all other image sets and loads the images used by the menu.
     */
    private void loadMenuImg() {
        int i;
        i = 0;
        // Every image array must already be allocated, since each one is walked here. All sets are
        // dropped before any menu image is created, so the old and new sets never have to fit in
        // memory together.
        for (i = 0; i < img_logo.length; i++) {
            img_logo[i] = null;
        }

        for (i = 0; i < img_goods.length; i++) {

            img_goods[i] = null;
        }

        for (i = 0; i < img_items.length; i++) {
            img_items[i] = null;
        }

        for (i = 0; i < img_esp.length; i++) {
            img_esp[i] = null;
        }

        for (i = 0; i < img_menu.length; i++) {
            img_menu[i] = null;
        }
        // Collect and yield once the references are cleared, so the freed memory can be reclaimed
        // before the new loads.
        System.gc();
        Thread.yield();

        try {
            // Each sheet is one row of equal frames cut at x offsets 0, 16, 32 and 48 for a
            // 16-pixel width.
            img_temp = Image.createImage("/m9.png");
            img_menu[9] = createMutablePng(img_temp, 0, 0, 16, 32);
            img_menu[10] = createMutablePng(img_temp, 16, 0, 16, 32);
            img_menu[11] = createMutablePng(img_temp, 32, 0, 16, 32);
            img_menu[12] = createMutablePng(img_temp, 48, 0, 16, 32);
            // Dropping the sheet reference lets it be collected once its frames are cut.
            img_temp = null;

            img_temp = Image.createImage("/m10.png");
            img_menu[13] = createMutablePng(img_temp, 0, 0, 23, 26);
            img_menu[14] = createMutablePng(img_temp, 23, 0, 23, 26);
            img_menu[15] = createMutablePng(img_temp, 46, 0, 23, 26);
            img_temp = null;

            img_temp = Image.createImage("/m11.png");
            img_menu[16] = createMutablePng(img_temp, 0, 0, 16, 16);
            // This frame is 32 pixels wide, so it covers x 16 to 47 of the top row.
            img_menu[17] = createMutablePng(img_temp, 16, 0, 32, 16);
            img_menu[5] = createMutablePng(img_temp, 0, 16, 16, 16);
            img_menu[7] = createMutablePng(img_temp, 16, 16, 16, 16);
            img_menu[2] = createMutablePng(img_temp, 32, 16, 16, 16);
            img_temp = null;

            img_menu[1] = Image.createImage("/m1.png");
            img_menu[4] = Image.createImage("/m4.png");
            img_menu[8] = Image.createImage("/m8.png");

            img_menu[18] = Image.createImage("/5.png");

            System.gc();
            Thread.yield();

        } catch (IOException e) {
            System.out.println("loadRunImg load error ");
        } catch (Exception e0) {
            System.out.println("loadRunImg() error :" + e0.getMessage());
        }
    }

    /**
     * Releases the menu images and loads the images used while the game runs.
     */
    private void loadRunImg() {
        for (int i = 0; i < img_menu.length; i++) {
            img_menu[i] = null;
        }
        System.gc();
        Thread.yield();

        // The index is declared outside the try block so the handler can report which file failed.
        int j = 0;

        try {
            img_goods[45] = Image.createImage("/45.png");
            img_goods[54] = Image.createImage("/54.png");
            img_goods[56] = Image.createImage("/56.png");
            img_goods[57] = Image.createImage("/m0.png");

            // Sprite sheets cut into single frames
            img_temp = Image.createImage("/13-15.png");
            img_goods[13] = createMutablePng(img_temp, 0, 0, 19, 22);
            img_goods[14] = createMutablePng(img_temp, 19, 0, 19, 22);
            img_goods[15] = createMutablePng(img_temp, 38, 0, 19, 22);
            img_temp = null;

            img_temp = Image.createImage("/25-26.png");
            img_goods[25] = createMutablePng(img_temp, 0, 0, 24, 18);
            img_goods[26] = createMutablePng(img_temp, 24, 0, 24, 18);
            img_temp = null;

            img_temp = Image.createImage("/39-40.png");
            img_goods[39] = createMutablePng(img_temp, 0, 0, 15, 7);
            img_goods[40] = createMutablePng(img_temp, 15, 0, 15, 7);
            img_temp = null;

            img_temp = Image.createImage("/48-49.png");
            img_goods[48] = createMutablePng(img_temp, 0, 0, 27, 18);
            img_goods[49] = createMutablePng(img_temp, 27, 0, 27, 18);
            img_temp = null;

            img_temp = Image.createImage("/50-53.png");
            img_goods[50] = createMutablePng(img_temp, 0, 0, 15, 15);
            img_goods[51] = createMutablePng(img_temp, 15, 0, 15, 15);
            img_goods[52] = createMutablePng(img_temp, 30, 0, 15, 15);
            img_goods[53] = createMutablePng(img_temp, 45, 0, 15, 15);
            img_temp = null;

            // This frees the extra images and reloads slots 1 to 9 before the single-file loop
            // below.
            loadItemImg();

            // Single images, skipping the ones taken from sprite sheets above
            for (j = 0; j < 44; j++) {
                // Slots cut from sheets are skipped so the loop does not overwrite them; slots 0
                // and 24 are skipped too.
                if (j != 0 && j != 13 && j != 14 && j != 15 && j != 25 && j != 26 && j != 39 && j != 40 && j != 24) {
                    img_goods[j] = Image.createImage("/" + j + ".png");
                }
            }

        } catch (IOException e) {

            // The index printed is the file being loaded when the exception was raised.
            System.out.println("loadRunImg load error :" + j);
        } catch (Exception e0) {
            System.out.println("loadRunImg() error :" + e0.getMessage());
        }
    }

    private void loadItemImg() {

        for (int i = 0; i < img_esp.length; i++) {
            img_esp[i] = null;
        }
        // Slots 1 to 9 are cleared before collection so their memory is free before they are
        // reloaded.
        for (int i = 1; i < 10; i++) {
            img_goods[i] = null;
        }
        System.gc();
        Thread.yield();

        try {
            img_temp = Image.createImage("/0.png");
            img_items = createMutablePng(img_temp, 28, 4, 7, 16, 16);
            img_temp = null;

            for (int i = 1; i < 10; i++) {
                img_goods[i] = Image.createImage("/" + i + ".png");
            }

        } catch (Exception e0) {
            System.out.println("loadEspImg() error :" + e0.getMessage());
        }
    }

    private void loadEspImg() {
        // The item frames are dropped before the extra sheets are loaded.
        for (int i = 0; i < img_items.length; i++) {
            img_items[i] = null;
        }
        System.gc();
        Thread.yield();

        try {
            img_temp = Image.createImage("/esp0-2.png");
            img_esp[0] = createMutablePng(img_temp, 0, 0, 9, 9);
            img_esp[1] = createMutablePng(img_temp, 9, 0, 9, 9);
            img_esp[2] = createMutablePng(img_temp, 18, 0, 9, 9);
            img_temp = null;

            img_esp[3] = Image.createImage("/esp3.png");

            img_temp = Image.createImage("/esp4-5.png");
            img_esp[4] = createMutablePng(img_temp, 0, 0, 6, 21);
            img_esp[5] = createMutablePng(img_temp, 6, 0, 6, 21);
            img_temp = null;

            img_esp[6] = Image.createImage("/esp6.png");
            img_esp[7] = Image.createImage("/esp7.png");

            img_temp = null;
        } catch (Exception e0) {
            System.out.println("loadEspImg() error :" + e0.getMessage());
        }
    }

    /**
     * Clears the pressed flag of the released key.
     */
    protected final void keyReleased(int keyCode) {
        // The number keys 2, 4, 5, 6 and 8 act as up, left, centre, right and down. Their key
        // codes are the character codes of those digits.
        if (keyCode == 53) {
            this.centerPress = false;
        }
        // The negative codes are the arrow-key codes defined by FullCanvas.
        if (keyCode == -3 || keyCode == 52) {
            this.leftPress = false;
        }
        if (keyCode == -4 || keyCode == 54) {
            this.rightPress = false;
        }
        if (keyCode == -1 || keyCode == 50) {
            this.upPress = false;
        }
        if (keyCode == -2 || keyCode == 56) {
            this.downPress = false;
        }

    }

    /**
     * Repeats are ignored, so a flag set on press stays set until keyReleased clears it.
     */
    protected final void keyRepeated(int keyCode) {
    }
}
