import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameLogic extends FullCanvas implements Runnable {

    private static final Font sFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Indexed by the id unpacked from getting_items entries as image number, so it must cover
     * every image index passed to setBit2.
     */
    private Image[] img_goods;

    private Image[] img_items;

    private Image[] img_menu;

    private Image[] img_esp;

    private Graphics gg;

    /**
     * 菜单选项
     **/
    private int select;

    private int gamestatus = -5; // 游戏状态

    private boolean upPress, downPress;

    private boolean leftPress;

    private boolean rightPress;

    private int counter;// 计数器

    // 鼠标移动，所需变量：
    private int[] mouse; // 0:x 1:y 2:鼠标形态

    /**
     * Packed entries read through getBit1; an entry whose first field is 0 is skipped, and the
     * first rectangle hit wins.
     */
    private int[] mouseReactArea;// 地图或画面防鼠标反应数组

    /**
     * 场景道具状态列表
     */
    private int[] items;

    /**
     * 所得的道具列表
     */
    private int[] getting_items;

    // -------------------------------------------------------------
    private int CurrentGoods;// 当前鼠标指向的场景道具

    private int CurrentItems; // 当前选中的道具的ID

    private int CurrentScreen; // 当前画面
    
    /**
     * Changes in steps of 20 and is only raised while below zero, so from 0 it stays at or below
     * zero; slot i then shows item i - itemMoveX / 20.
     */
    private int itemMoveX;// 道具栏横向偏移

    /**
     * Also the next free slot in getting_items: new items are written at getting_items[suf] with x
     * = 15 + suf * 20, so suf 3 gives x 75.
     */
    private int suf;// 已得道具的个数

    private int getItemCounter;// 显示得到的道具

    private int flow;

    private int think_suf;

    private boolean goodsOrItems;// 判断是显示道具列表还是显示场景道具

    private int time;

    private int timeTools;

    private boolean loadbin;

    /**
     * Caches which description was last loaded by gettempinfo, so hovering the same item does not
     * reload it every frame.
     */
    private int loadbinnum; // 已载入说明的道具ID

    private int page = 0; // 当前页码

    private int totlePages = 0; // 总页数

    private void drawItemFrame() {
        DirectGraphics dg = DirectUtils.getDirectGraphics(gg);
        gg.setColor(200, 170, 85);
        gg.fillRect(0, 0, 128, 128);
        gg.setColor(200, 175, 120);
        gg.fillRect(56, 2, 68, 16);
        gg.fillRect(4, 18, 120, 26);
        gg.setColor(75, 50, 0);
        gg.fillRect(4, 45, 120, 60);
        gg.setColor(0, 0, 0);
        gg.drawRect(0, 0, 127, 127);
        gg.drawRect(56, 2, 68, 16);
        gg.drawRect(4, 18, 120, 25);
        gg.drawRect(4, 46, 120, 60);
        gg.setColor(200, 175, 120);
        gg.drawRect(57, 18, 67, 1);
        gg.setColor(255, 255, 255);
        gg.fillRect(124, 2, 1, 104);
        gg.fillRect(5, 43, 120, 1);
        gg.fillRect(5, 105, 120, 1);
        gg.fillRect(1, 1, 1, 128);

        // The ornament and its mirrored copy shift by one pixel on alternate counter values.
        gg.drawImage(img_goods[41], counter % 2, 24, Graphics.LEFT
                | Graphics.TOP);
        dg.drawImage(img_goods[41], 116 - counter % 2, 24, Graphics.LEFT
                | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);

        for (int i = 0; i < 5; i++)
            gg.drawImage(img_goods[42], 13 + i * 20, 22, Graphics.LEFT
                    | Graphics.TOP);

        for (int i = 0; i < 4; i++) {
            gg.drawImage(img_goods[43], 4 + i * 30, 109, Graphics.LEFT
                    | Graphics.TOP);
        }

        gg.setFont(sFont);
        gg.setColor(0, 0, 0);
        gg.drawString("道具", 15, 4, Graphics.LEFT | Graphics.TOP);
        gg.setColor(255, 255, 255);
        gg.drawString("使用", 6, 111, Graphics.LEFT | Graphics.TOP);
        gg.drawString("调查", 36, 111, Graphics.LEFT | Graphics.TOP);
        gg.drawString("组合", 66, 111, Graphics.LEFT | Graphics.TOP);
        gg.drawString("取消", 96, 111, Graphics.LEFT | Graphics.TOP);
        // 在上面底下菜单栏

        int[] temp;

        for (int i = 0; i < getting_items.length; i++) {
            temp = getBit2(getting_items[i]);
            // Entries are drawn only when flagged visible and when their scrolled x lies inside
            // the strip between 10 and 110.
            if (temp[5] == 1 && (temp[0] + itemMoveX) > 10
                    && (temp[0] + itemMoveX) < 110) {
                gg.drawImage(img_items[temp[3]], temp[0] + itemMoveX, temp[1],
                        Graphics.LEFT | Graphics.TOP);
                gg.setColor(0, 0, 255);

                if (temp[4] == 1)
                    gg.drawRect(temp[0] - 3 + itemMoveX, 22, 19, 19);
            }
        }

        int n;

        // 当鼠标碰到物品时候产生反应
        for (int i = 0; i < 5; i++) {
            if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 17 + i * 21, 28, 20,
                    20)) {
                // Maps the hovered slot to a list index; with itemMoveX = -40, slot 1 gives n = 3.
                // An index past the array end throws and is caught below.
                n = i - itemMoveX / (19 + 1);
                try {
                    temp = getBit2(getting_items[n]);
                    if (temp[2] != loadbinnum) {
                        gettempinfo(temp[2], 0);
                        loadbinnum = temp[2];
                    }
                    // Slots beyond the items obtained so far show no text even if the array holds
                    // an entry there.
                    if (n <= suf) {
                        if (temp[5] != 0) {
                            drawInfo(gg, getItemInfo(temp[2], 'n'), 12, 50, 8, 3,
                                    255, 255, 255);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("i = " + i + " itemMoveX = "
                            + itemMoveX + " n = " + n);
                }
            }
        }
    }

    private void drawTime() { // 钟表画面
        DirectGraphics dg = DirectUtils.getDirectGraphics(gg);

        // Only the low 20 bits of the two values are compared.
        if ((timeTools & 1048575) == (time & 1048575)) {
            gg.drawImage(img_esp[6], 48, 27, Graphics.LEFT | Graphics.TOP);
            dg.drawImage(img_esp[5], 63, 36, Graphics.LEFT | Graphics.TOP,
                    DirectGraphics.ROTATE_270);
        } else {
            gg.drawImage(img_esp[4], 61, 18, Graphics.LEFT | Graphics.TOP);
            gg.drawImage(img_esp[5], 61, 18, Graphics.LEFT | Graphics.TOP);

        }
    }

    private void drawInfo(Graphics g, String str, int x, int y, int fontw,
            int fonth, int r, int gg, int b) {

        DirectUtils.getDirectGraphics(g);
        int s2 = fontw;
        int s;
        int s1 = fonth;
        int x2 = x;
        int y2 = y;
        int ci = 0;
        int li = 0;

        // Zero-based index of the last page. With 8 chars per line and 3 lines, a 30-char string
        // gives (29 / 8) / 3 = 1, so pages 0 and 1; an empty string gives 0.
        totlePages = ((str.length() - 1) / s2) / s1;
        // Clamps page into 0..totlePages, so callers may step page past either end freely.
        if (page >= totlePages)
            page = totlePages;
        if (page <= 0)
            page = 0;

        g.setColor(r, gg, b);
        g.setFont(Font.getFont(0, 0, 8));

        // Every page starts on a multiple of fontw, so the first character of a page never
        // triggers a line break.
        s = page * s1 * s2;
        for (int i = page * s1 * s2; i < str.length(); i++, ci++) {
            if (i % s2 == 0 && i != s) {
                li++;
                ci = 0;
            }
            // Stops after fonth lines so one page never spills past its box.
            if (li == s1)
                break;
            g.drawString(str.substring(i, i + 1), x2 + (ci) * 13, y2 + li * 14,
                    Graphics.LEFT | Graphics.TOP);
        }

        // Page marker sits right of the text column at half its height and bobs one pixel with
        // counter.
        int k = x2 + s2 * 13;
        int l = y2 + s1 * 14 / 2;
        if (page == totlePages)
        {
            g.setColor(255, 0, 0);// 红色，表示已是最后一页
            g.fillRoundRect(k, l + counter % 2, 4, 4, 2, 2);
        } else {
            // Between states 55 and 69 the "more" marker comes from img_goods, otherwise from
            // img_menu.
            if (gamestatus >= 55 && gamestatus < 70)
                g.drawImage(img_goods[5], k, l + counter % 2, Graphics.LEFT
                        | Graphics.TOP);
            else
                g.drawImage(img_menu[18], k, l + counter % 2, Graphics.LEFT
                        | Graphics.TOP);

        }

    }

    // 分页显示说明文
    private void drawHelp(Graphics g, String title, String str) {
        int s2 = 8;
        int s = 7;
        int x2 = 0;
        int y2 = 0;
        int ci = 0;
        int li = 0;

        // Fixed layout of 8 chars by 7 lines, 56 chars per page, paged the same way as drawInfo.
        int toltePages = ((str.length() - 1) / s2) / s;
        if (page >= toltePages)
            page = toltePages;
        if (page <= 0)
            page = 0;

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 128, 128);

        // 画文件外框
        g.setColor(255, 255, 255);// color.white
        int bx = 5, by = 20;
        g.drawRect(bx, by, 128 - (bx * 2) - 6, 128 - by - bx);
        // 显示文件标题
        Font font = Font.getFont(0, 0, 8);
        g.setFont(font);
        g.drawString(title, 30, 5, Graphics.LEFT | Graphics.TOP);
        // 显示说明文件内容
        font = Font.getFont(0, 0, 8);
        g.setFont(font);

        int s1 = page * s * s2;
        for (int i = page * s * s2; i < str.length(); i++, ci++) {
            if (i % s2 == 0 && i != s1) {
                li++;
                ci = 0;
            }
            if (li == s)
                break;
            g.drawString(str.substring(i, i + 1), x2 + (10 + ci * 13), y2
                    + (23 + li * 14), Graphics.LEFT | Graphics.TOP);
        }

        // Bottom marker means more pages follow; top marker means earlier pages exist.
        if (!(page == toltePages))
            g.fillRect(120, 118, 5, 5);
        if (!(page == 0))
            g.fillRect(120, 20, 5, 5);
    }

    private void mouse_in_run(int key_code)
    // 游戏过程中，鼠标移动
    {
        // Cursor x is kept in 0..116 and y in 0..113, leaving room for the cursor image on the 128
        // px screen.
        int step = 3; // 鼠标移动速度

        if (upPress) {
            mouse[1] -= step;
            if (mouse[1] < 0)
                mouse[1] = 0;
        }
        if (downPress) {
            mouse[1] += step;
            if (mouse[1] > 128 - 15)
                mouse[1] = 128 - 15;
        }
        if (leftPress) {
            mouse[0] -= step;
            if (mouse[0] < 0)
                mouse[0] = 0;
        }
        if (rightPress) {
            mouse[0] += step;
            if (mouse[0] >= 128 - 12)
                mouse[0] = 128 - 12;
        }
        // 探测鼠标移动当前位置
        mouse[2] = 1; // 1为普通 2为手 3为左箭头 4为右箭头
        int[] res;
        for (int i = 0; i < mouseReactArea.length; i++) {
            res = getBit1(mouseReactArea[i]);
            if (res[0] != 0) {
                // The hit box is a 5x5 square offset 5 px into the cursor image; the matched
                // area's goods id becomes CurrentGoods.
                if (TOUCH_RECT_RECT(mouse[0] + 5, mouse[1] + 5, 5, 5, res[0],
                        res[1], res[2], res[3])) {
                    mouse[2] = 2;
                    CurrentGoods = res[4];
                    break;
                }
            }
        }
        // Edge arrows override the hand; screen 8 never shows the right arrow.
        if (mouse[0] <= 0)
            mouse[2] = 3;
        else if (mouse[0] >= 128 - 12 && CurrentScreen != 8)
            mouse[2] = 4;
    }

    private void mouseClick_in_run() {
        if (mouse[2] == 3) {
            // Screens 0..3 and 4..7 form two separate rings; stepping left from any other screen
            // returns to 0.
            if (CurrentScreen >= 0 && CurrentScreen <= 3) {
                CurrentScreen--;
                if (CurrentScreen < 0)
                    CurrentScreen = 3;
            } else if (CurrentScreen >= 4 && CurrentScreen <= 7) {
                CurrentScreen--;
                if (CurrentScreen < 4)
                    CurrentScreen = 7;
            } else {
                CurrentScreen = 0;
            }
            // The cursor is moved to the opposite edge so it enters the new screen from the side
            // it came from.
            mouse[0] = 128 - 1;
            changeScreen(CurrentScreen, true);
        } else if (mouse[2] == 4) {
            // Stepping right from a screen outside both rings leaves CurrentScreen unchanged but
            // still calls changeScreen.
            if (CurrentScreen >= 0 && CurrentScreen <= 3) {
                CurrentScreen++;
                if (CurrentScreen > 3)
                    CurrentScreen = 0;
            } else if (CurrentScreen >= 4 && CurrentScreen <= 7) {
                CurrentScreen++;
                if (CurrentScreen > 7)
                    CurrentScreen = 4;
            }
            mouse[0] = 0;
            changeScreen(CurrentScreen, true);
        } else if (mouse[2] == 2) {
            select = 0;
            gamestatus = 56;
            // Cleared so the next state loads its text again.
            loadbin = false;
        }
    }

    private void mouse_in_item() {
        mouse[2] = 1;

        if (upPress) {
            // The frame has two cursor rows: item slots at y 28 and menu buttons at y 114; up and
            // down jump to the first entry of the other row.
            if (mouse[1] > 50) {
                mouse[1] = 28;
                mouse[0] = 17;
            }
        }
        if (downPress) {
            if (mouse[1] <= 50) {
                mouse[0] = 12;
                mouse[1] = 114;
            }
        }
        if (leftPress) {
            if (mouse[1] < 50) {
                // Slots are 21 px apart starting at x 17; at the first slot the strip scrolls back
                // one item instead, but only while scrolled.
                if (mouse[0] > 20) {
                    mouse[0] = mouse[0] - 21;
                } else {
                    if (mouse[0] <= 17 && itemMoveX < 0)
                        itemMoveX += 20;
                }
            } else {
                // The four buttons sit 30 px apart from x 12 to 102, and moving past either end
                // wraps around.
                if (mouse[0] > 15) {
                    mouse[0] = mouse[0] - 30;
                } else {
                    if (mouse[0] <= 15)
                        mouse[0] = 102;
                }
            }
        }
        if (rightPress) {
            if (mouse[1] < 50) {
                if (mouse[0] < 100) {
                    mouse[0] = mouse[0] + 21;
                } else {
                    // At the last visible slot the strip scrolls one item further; the shown code
                    // sets no lower limit here.
                    if (mouse[0] >= 101)
                        itemMoveX -= 20;
                }
            } else {
                if (mouse[0] < 102)
                    mouse[0] = mouse[0] + 30;
                else if (mouse[0] >= 102)
                    mouse[0] = 12;
            }
        }
    }

    private void mouseClick_in_item() {
        int temp = 0;
        int n;
        for (int i = 0; i < 5; i++) {
            if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 17 + i * 21, 28, 20,
                    20)) {
                n = i - itemMoveX / (19 + 1);
                try {
                    // Called only so that an out-of-range n throws and lands in the catch before
                    // the entry is changed.
                    getBit2(getting_items[n]);
                    if (n >= 0) {
                        // Bit 1 of an entry marks it as selected; each click toggles it.
                        getting_items[n] ^= 2;
                    }
                } catch (Exception e) {
                    System.out.println("i = " + i + " itemMoveX = "
                            + itemMoveX + " n = " + n);
                }
            }
        }
        for (int i = 0; i < getting_items.length; i++) {
            if ((getting_items[i] & 2) == 2) {
                temp++;
                // Bits 10..15 hold the item id, so the id is 0..63.
                CurrentItems = ((getting_items[i] << 16) >>> 26) & 65535;
            }
        }
        // Use and Examine need exactly one selected item; any other count clears CurrentItems.
        if (temp != 1)
            CurrentItems = -1;
        if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 4, 109, 25, 16)
                && temp == 1) {

            // Pairs the last hovered scene object with the selected item. State 60 shows the
            // thought text chosen by think_suf; state 59 with getItemCounter = 100 shows the item
            // just obtained.
            if (CurrentGoods == 29 && CurrentItems == 31) {
                page = 0;
                think_suf = 1;
                gamestatus = 60;
                loadbin = false;
            } else if (CurrentGoods == 21 && CurrentItems == 57) {
                gamestatus = 63;
                loadEspImg();
            } else if (CurrentGoods == 0 && CurrentItems == 33) {
                items[33] = setBit3(1, 1, 1, 0, 0, 1);
                items[9] = setBit3(0, 0, 1, 0, 0, 1);
                items[0] = setBit3(0, 0, 1, 0, 0, 1);
                playSound(2);
                gamestatus = 57;
                page = 0;
                loadbin = false;
            } else if (CurrentGoods == 0 && CurrentItems == 37) {
                items[37] = setBit3(1, 1, 1, 0, 0, 1);
                items[9] = setBit3(0, 0, 1, 0, 0, 1);
                items[0] = setBit3(0, 0, 1, 0, 0, 1);
                playSound(2);
                gamestatus = 57;
                page = 0;
                loadbin = false;

            } else if (CurrentGoods == 8 && CurrentItems == 45) {
                kickItem(45);
                items[10] = setBit3(0, 0, 1, 0, 0, 1);
                playSound(7);
                page = 0;
                think_suf = 14;
                gamestatus = 60;
                loadbin = false;
            } else if (CurrentGoods == 7 && CurrentItems == 44) {
                kickItem(44);
                items[10] = setBit3(0, 0, 1, 0, 0, 2);
                playSound(2);
                page = 0;
                think_suf = 16;
                gamestatus = 60;
                loadbin = false;
            } else if (CurrentGoods == 15 && CurrentItems == 48
                    && (items[51] >> 1 & 1) == 0) {
                items[51] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 51, 7, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = 59;
            } else if (CurrentGoods == 14 && CurrentItems == 48
                    && (items[50] >> 1 & 1) == 0) {
                items[50] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 50, 8, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = 59;
            } else if (CurrentGoods == 12 && CurrentItems == 48
                    && (items[49] >> 1 & 1) == 0) {
                items[49] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 49, 9, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = 59;
            } else if (CurrentGoods == 11 && CurrentItems == 48) {
                gamestatus = 60;
                think_suf = 18;
                loadbin = false;
                page = 0;
            } else if (CurrentGoods == 2 && CurrentItems == 59
                    && (items[35] >> 1 & 1) == 0) {
                items[2] = setBit3(0, 0, 1, 0, 1, 1);
                kickItem(59);
                items[35] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 35, 3, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 15;
                page = 0;
            } else if (CurrentGoods == 4 && flow == 1 && CurrentItems == 34
                    && (items[58] >> 1 & 1) == 0) {
                items[4] = setBit3(0, 0, 1, 0, 1, 1);
                items[58] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 58, 4, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 3;
                page = 0;
            } else if (CurrentGoods == 4 && flow == 2 && CurrentItems == 34
                    && (items[30] >> 1 & 1) == 0) {
                items[4] = setBit3(0, 0, 1, 0, 1, 1);
                items[30] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 30, 21, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 3;
                page = 0;
            } else if (CurrentGoods == 18 && CurrentItems == 34
                    && (items[38] >> 1 & 1) == 0) {
                items[18] = setBit3(0, 0, 1, 0, 1, 1);
                items[38] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 38, 14, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 3;
                page = 0;
            } else if (CurrentGoods == 5 && CurrentItems == 38
                    && (items[39] >> 1 & 1) == 0) {
                kickItem(38);
                items[5] = setBit3(0, 0, 1, 0, 1, 1);
                items[39] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 39, 25, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = 59;
            } else if (CurrentGoods == 25 && CurrentItems == 58
                    && (items[36] >> 1 & 1) == 0) {
                kickItem(58);
                items[25] = setBit3(0, 0, 1, 0, 1, 1);
                items[36] = setBit3(1, 1, 1, 0, 0, 1);
                items[27] = setBit3(0, 0, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 36, 22, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 17;
                page = 0;
            } else if (CurrentGoods == 16 && CurrentItems == 52
                    && (items[53] >> 1 & 1) == 0) {
                kickItem(52);
                items[53] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 53, 6, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = 59;
            } else if (CurrentGoods == 17 && CurrentItems == 46
                    && (items[56] >> 1 & 1) == 0) {
                kickItem(46);
                items[17] = setBit3(0, 0, 1, 0, 1, 1);
                items[56] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 56, 18, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = 59;
            } else if (CurrentGoods == 11 && CurrentItems == 47
                    && (items[57] >> 1 & 1) == 0) {
                kickItem(47);
                items[57] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 57, 10, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                page = 0;
                think_suf = 22;
            } else {
                // Any pairing not listed gives the default thought text.
                gamestatus = 60;
                loadbin = false;
                page = 0;
                think_suf = 12;
            }

        } else if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 35, 109, 25, 16)
                && temp == 1) {
            // Examine shows the selected item's description rather than the scene object's.
            goodsOrItems = false;
            gamestatus = 57;
            loadbin = false;
            page = 0;

        } else if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 66, 109, 25, 16)) {
            int index = 0;
            // Room for up to four selected ids, as the longest recipe needs.
            int[] n1 = new int[4];
            for (int i = 0; i < getting_items.length; i++) {
                if ((getting_items[i] & 2) == 2) {
                    n1[index] = (getting_items[i] << 16) >>> 26;
                    index++;
                }
            }
            // 选中的道具ID按升序排列
            if (index >= 2)
                for (int i = 0; i < index; i++) {
                    for (int j = i; j < index; j++) {
                        if (n1[i] > n1[j])
                        {
                            // temp is reused as the swap variable; the selection count is not
                            // needed past this point.
                            temp = n1[i];
                            n1[i] = n1[j];
                            n1[j] = temp;
                        }
                    }
                }
            String n2 = "";
            for (int i = 0; i < index; i++) {
                n2 += String.valueOf(n1[i]);
            }
            if (n2.compareTo("4041") == 0) {
                kickItem(40);
                kickItem(41);
                items[42] = setBit3(1, 1, 1, 0, 0, 0);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 42, 24, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 13;
                page = 0;
            } else if (n2.compareTo("3554") == 0) {
                kickItem(35);
                kickItem(54);
                items[55] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 55, 17, 0, 1);
                suf++;
                gamestatus = 60;
                loadbin = false;
                think_suf = 20;
                page = 0;
            } else if (n2.compareTo("49505153") == 0) {
                kickItem(49);
                kickItem(50);
                kickItem(51);
                kickItem(53);
                items[54] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 54, 20, 0, 1);
                suf++;
                playSound(3);
                getItemCounter = 100;
                gamestatus = 59;
            }

        } else if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 96, 109, 25, 16)) {
            // Cancel returns to state 55 and recentres the cursor.
            gamestatus = 55;
            mouse[0] = 60;
            mouse[1] = 60;
        }

    }

}
