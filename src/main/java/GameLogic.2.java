import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameLogic extends FullCanvas implements Runnable {
    private static final Font sFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private Image[] img_goods; // 物品图
    private Image[] img_items; // 道具图
    private Image[] img_logo; // logo图
    private Image[] img_esp; // 各种控制图标
    private Graphics gg;

    private int select; // 菜单选择指针
    /**
     * -5 has no case in paint, so nothing is drawn until the state is moved on.
     */
    private int gamestatus = -5; // 游戏全局状态
    private int load_count; // 各种跳转读数
    private int loadingFrom;
    private int counter;

    private String[] menu = { "开始", "继续", "帮助", "选项", "关于", "退出" }; // 主菜单显示的名称
    private int[] mouse;
    private int[] items; // 用来保存道具属性

    /**
     * Entries pack an info index in bits 10-15 and a picture index in bits 4-9, as read in state
     * 59.
     */
    private int[] getting_items; // 保存最近得到的物品，总是最后的一个是新得到的
    private StringBuffer tempinfo = new StringBuffer(1000);

    // 用来保存重要的一些信息,基本不能用作流程运算
    private int CurrentGoods; // 当前调查的物品
    private int CurrentItems; // 当前调查的道具
    private int CurrentScreen; // 当前场景
    private int suf; // 最近得到的物品的序号
    private int getItemCounter;
    private int arrangeBook;
    private int arrangeTools;

    private int think_suf;

    private int blind; // 瞎了几只眼睛
    private boolean goodsOrItems; // 用在ITEM状态，主要用来表示当前选择是物品还是道具
    private int lightPassword; // 序列密码
    private int lightPasswordTools;
    private int timeTools; // 每5位保存一个时间数字，第20位起保存当前选择的位置
    private int cofferPasswordTools; // 保险柜密码，每5位保存一位密码，第20位起保存位数

    private boolean loadbin;
    private int page = 0;

    private Sound s_dialog = new Sound(data1, Sound.FORMAT_TONE);

    private int sound_switch = 0;

    /**
     * paint 在不同状态下绘制不同的画面
     */
    protected final void paint(Graphics _g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(_g);
        _g.setFont(sFont);
        gg = _g;
        switch (gamestatus) {
        case -4:
            // 读入logo图
            img_logo[0] = creattempimg("logo");
            img_logo[1] = creattempimg("sflogo");
            gamestatus = -3;
            break;

        case -3:
            // 显示logo
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.drawImage(img_logo[0], 64, 64, Graphics.VCENTER | Graphics.HCENTER);
            // State 0 depends on load_count being exactly 10 on entry so the bar starts empty.
            if (load_count == 10)
                gamestatus = 0;
            break;
        case 0:
            // 装载程序的动画
            // 装载成功后变到开始菜单状态
            drawSF(_g);

            _g.drawImage(img_logo[1], 128 >> 1, 30, Graphics.HCENTER | Graphics.TOP);
            _g.setColor(0xffff00);

            _g.setColor(0x8dcb55);
            _g.drawString("装载中...", 128 >> 1, 94, Graphics.HCENTER | Graphics.TOP);

            _g.drawRect(24, 112, 80, 4);
            _g.setColor(0xfff600);
            // This is drawn before the increment, so the width (load_count-10)*4 runs 0..76 over
            // 20 frames inside the 80-wide box. At 30 the menu images load.
            _g.fillRect(24, 112, (load_count - 10) * 4, 4);
            load_count++;

            if (load_count >= 30) {
                loadMenuImg();
                gamestatus = 5;
            }
            break;

        case 5:
            drawMenu();
            // 5+15 is state 20. The menu is drawn once here, then state 20 redraws it with the
            // selected label on every frame.
            gamestatus = 5 + 15;
            break;

        case 10:
            // 进入游戏场景
            initStage();
            loadRunImg();
            changeScreen(CurrentScreen, true);
            s_dialog.stop();
            // The pointer starts near the centre of the 128x128 screen. think_suf 19 makes state
            // 60 show thought 18 first, and clearing loadbin forces that text to load.
            mouse[0] = 60;
            mouse[1] = 60;
            gamestatus = 60;
            loadbin = false;
            page = 0;
            think_suf = 19;
            break;

        case 5 + 15:
            drawMenu();
            _g.setColor(0xffff31);
            _g.setFont(sFont);
            _g.drawString(menu[select], 128 >> 1, 109, Graphics.HCENTER | Graphics.TOP);
            break;

        case 21:
            _g.setColor(0x0);
            _g.fillRect(0, 0, 128, 128);
            _g.setColor(0xffffff);
            _g.drawString("装载中...", 30, 100, Graphics.LEFT | Graphics.TOP);

            // Values other than 1..3 leave gamestatus at 21, repeating this screen. The loading
            // text is drawn in this frame, so it shows before the next state does its work.
            switch (loadingFrom) {
            case 1:
                this.gamestatus = 25;
                break;

            case 2:
                this.gamestatus = 10;
                break;

            case 3:
                this.gamestatus = 28;
                break;

            default:
                break;
            }
            break;

        case 25:
            gameStart();
            break;

        case 31:
            _g.setColor(0x0);
            _g.fillRect(0, 0, 128, 128);
            _g.setColor(0xffffff);
            drawHelp(
                    _g,
                    "神探检察官",
                    "  游戏操作：方向键上下左右控制屏幕中的眼睛的移动，当眼睛变成手的时候表示该物品可以被调查，按数字键5确定，对话或提示可以按5翻页。在几个特殊状态中按0键取消或退出。键盘*号进入道具界面,再按*号退出。     游戏目的：作为检查官的你需要在这个充满玄机的市长住宅中寻找到市长犯罪的证据，仔细调查每一件物品，正确的使用道具，分析每一个可以获得的信息是破案的唯一方法。");

            break;

        case 34:

            // 画背景图片
            _g.setColor(0, 0xae, 9);
            _g.fillRect(0, 0, 128, 128);
            // 此处菜单，0音乐开关，1返回主菜单
            _g.setColor(0x0000ff);
            // Highlight y of 35+40*select covers the label at 40 for select 0 and the label at 80
            // for select 1.
            _g.fillRect(20, 35 + 40 * select, 88, 25);
            D_CHARA(_g, "声音开关：", 30, 40, 0, 0, 0, 0, 255, 255, 255);

            D_CHARA(_g, "返回主菜单", 30, 80, 0, 0, 0, 0, 255, 255, 255);

            if (sound_switch == 0)
                D_CHARA(_g, "开", 94, 40, 1, 0, 0, 0, 255, 255, 255);
            else
                D_CHARA(_g, "关", 94, 40, 1, 0, 0, 0, 255, 255, 255);

            break;

        case 37:
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.setFont(sFont);
            D_CHARA(_g, "版本：1.0", 5, 10, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "详情请访问：", 5, 25, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "www.game-studio.example", 5, 40, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "客户服务：", 5, 55, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "致电：000-00000000", 5, 70, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "或：service@game-studio.example", 5, 85, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "(C)GAME STUDIO 2004", 5, 100, 0, 255, 0, 0, 255, 255, 0);
            break;

        case 55:
            drawScreen(CurrentScreen, blind);
            drawMouse();
            break;

        case 56:
            // loadbin makes gettempinfo run once per entry into this state. The text stays loaded
            // until loadbin is cleared again, as state 10 does.
            if (!loadbin) {
                gettempinfo(CurrentGoods, 0);
                loadbin = true;
            }
            drawScreen(CurrentScreen, blind);
            drawDialogFrame(0, 80, 128, 48, 0, 0, 0);
            _g.setColor(255, 255, 255);
            _g.setFont(sFont);
            if (CurrentGoods == 23 || CurrentGoods == 26) {

                String s = "";
                // Only these goods and screen pairs name a destination; any other pair leaves s
                // empty.
                if (CurrentGoods == 23 && CurrentScreen == 0)
                    s = "盥洗室";
                else if (CurrentGoods == 26 && CurrentScreen == 3)
                    s = "卧室";
                else if (CurrentGoods == 26 && CurrentScreen == 5)
                    s = "客厅";

                _g.drawString("去" + s + "?", 10, 85, 20);

                _g.drawString("确定    取消", 20, 105, 20);
                // counter%2 nudges the pointer one pixel each frame, and labels are 36 pixels
                // apart. In two-choice menus any select above 0 lands on column 1, the cancel
                // position.
                dg.drawImage(img_goods[5], 12 + (select > 0 ? 1 : 0) * 36 + counter % 2, 108, Graphics.LEFT
                        | Graphics.TOP, DirectGraphics.ROTATE_90);

            } else if (CurrentGoods == 19 && ((items[19] >> 2) & 0x01) == 1) {
                // Goods 19 reaches this three-choice menu only once bit 2 of items[19] is set.
                _g.drawString(getItemInfo(CurrentGoods, 'n'), 10, 85, 20);

                _g.drawString("调查    拉动    取消", 20, 105, 20);

                dg.drawImage(img_goods[5], 12 + select * 36 + counter % 2, 108, Graphics.LEFT | Graphics.TOP,
                        DirectGraphics.ROTATE_90);

            } else if ((CurrentGoods == 1 || CurrentGoods == 20 || CurrentGoods == 27 || CurrentGoods == 28 || CurrentGoods == 24)) {

                _g.drawString(getItemInfo(CurrentGoods, 'n'), 10, 85, 20);

                _g.drawString("调查    取消", 20, 105, 20);

                dg.drawImage(img_goods[5], 12 + (select > 0 ? 1 : 0) * 36 + counter % 2, 108, Graphics.LEFT
                        | Graphics.TOP, DirectGraphics.ROTATE_90);

            } else {

                _g.drawString(getItemInfo(CurrentGoods, 'n'), 10, 85, 20);

                // 此处菜单，0是调查，１是道具使用
                _g.drawString("调查    道具    取消", 20, 105, 20);

                dg.drawImage(img_goods[5], 12 + select * 36 + counter % 2, 108, Graphics.LEFT | Graphics.TOP,
                        DirectGraphics.ROTATE_90);

            }
            break;

        case 57: // 物品,道具名称和介绍
            int[] k;
            _g.setFont(sFont);
            int i = goodsOrItems ? CurrentGoods : CurrentItems;
            if (goodsOrItems == true) {
                if (!loadbin) {
                    gettempinfo(i, 0);
                    loadbin = true;
                }
                drawScreen(CurrentScreen, blind);
                drawDialogFrame(0, 80, 128, 48, 0, 0, 0);

                k = getBit3(items[i]);
                // k[4] values 1 and 2 both end in the "no need to investigate" text.
                if (k[4] == 1) {
                    k[4] = 2; // 看见道具就表示已经调查了
                }

                if (k[4] == 2) {
                    drawInfo(_g, "没有调查的必要", 10, 85, 8, 3, 255, 255, 255);
                } else if (k[2] == 0) {
                    drawInfo(_g, getItemInfo(i, 'a'), 10, 85, 8, 3, 255, 255, 255);
                    items[i] = setBit3(k[0], k[1], k[2], k[3], k[4], k[5]);
                } else {
                    // For goods 3 and 10 the 2-bit field at bits 6-7 picks text 'b' or 'c'. Other
                    // values and other goods fall back to 'b'.
                    if (i == 3 && (((items[i] >> 6) & 3) == 0)) {
                        drawInfo(_g, getItemInfo(i, 'b'), 10, 85, 8, 3, 255, 255, 255);
                    } else if (i == 3 && (((items[i] >> 6) & 3) == 1)) {
                        drawInfo(_g, getItemInfo(i, 'c'), 10, 85, 8, 3, 255, 255, 255);
                    } else if (i == 10 && (((items[i] >> 6) & 3) == 1)) {
                        drawInfo(_g, getItemInfo(i, 'b'), 10, 85, 8, 3, 255, 255, 255);
                    } else if (i == 10 && (((items[i] >> 6) & 3) == 2)) {
                        drawInfo(_g, getItemInfo(i, 'c'), 10, 85, 8, 3, 255, 255, 255);
                    } else {
                        drawInfo(_g, getItemInfo(i, 'b'), 10, 85, 8, 3, 255, 255, 255);
                    }
                    items[i] = setBit3(k[0], k[1], k[2], k[3], k[4], k[5]);
                }
            } else {
                if (!loadbin) {
                    gettempinfo(i, 0);
                    loadbin = true;
                }
                _g.setColor(75, 50, 0);
                _g.fillRect(4, 45, 120, 60);

                drawInfo(_g, (getItemInfo(i, 'a')), 12, 50, 8, 3, 255, 255, 255);
            }
            break;

        case 58: // 主报案袋界面
            drawItemFrame();
            drawMouse();
            break;

        case 59:
            try {
                int x, y, wh;
                // Each block of 100 counts covers one acquired item. 199 gives x=1, y=1 and 99
                // gives x=0, y=1, so text and sound are fetched on the first step of each block.
                x = (getItemCounter - 1) / 100;
                y = 99 - ((getItemCounter - 1) % 100);

                // Shifting left 16 then right 26 keeps bits 10-15 of the packed entry, the info
                // index; the next line keeps bits 4-9. Index suf-1 is the newest entry, so x=1
                // reads the one before it. A negative index throws, and the catch below skips the
                // rest of this frame.
                i = (getting_items[suf - 1 - x] << 16) >>> 26;
                wh = (getting_items[suf - 1 - x] << 22) >>> 26; // 道具图片序号

                if (getItemCounter == 199) {
                    gettempinfo(i, 0);
                    playSound(1);
                } else if (getItemCounter == 99) {
                    gettempinfo(i, 0);
                    playSound(1);
                }
                // While y is 6..9 the white frame grows from 18 to 27 pixels square, centred; y=8
                // gives size 24 at offset 52.
                if (y > 5 && y < 10)
                    drawDialogFrame(((128 - y * 3) >> 1),
                            ((128 - y * 3) >> 1), y * 3, y * 3, 255, 255, 255);
                if (y > 7) {
                    _g.drawImage(img_items[wh], 56, 56, Graphics.TOP
                            | Graphics.LEFT);

                }
                _g.setFont(sFont);
                // 画下框

                drawDialogFrame(0, 80, 128, 48, 0, 0, 0);

                _g.setColor(255, 0, 0);

                _g.drawString("获得道具:", 10, 85, 20);

                drawInfo(_g, getItemInfo(i, 'n'), 20, 100, 7, 3, 255, 0, 0);
            } catch (Exception e) {
                System.out.println("error GAME_RUN_GETITEM paint");
            }
            break;

        case 60:
            if (!loadbin) {
                gettempinfo(think_suf - 1, 1);
                // Thought 3 is built here because its counts come from lightPassword. Its text
                // keeps the "t4" tag so the substring below strips it like the others.
                if ((think_suf - 1) == 3) {
                    tempinfo.delete(0, tempinfo.length());
                    tempinfo.append("t4暗黑的山洞中三种颜色的光在闪烁，我仔细数了一下，红色?次，黄色?次，紫色?次，但是这些又有什么关系？");

                    // The 3-bit fields of lightPassword at shifts 0, 3 and 6 go in that order into
                    // the three ? marks for red, yellow and purple.
                    for (int k2 = 0; k2 < 3; k2++)
                        replace("?", String.valueOf((lightPassword >> (k2 * 3) & 0x07)));
                }
                loadbin = true;
            }
            drawScreen(CurrentScreen, blind);
            drawDialogFrame(0, 80, 128, 48, 0, 0, 0);
            _g.setColor(255, 255, 255);
            _g.setFont(sFont);
            _g.drawImage(img_goods[57], 5, 85, 20);
            // Strips the "t" tag and the 1-based number think_suf. think_suf 19 drops 3 chars
            // ("18" has 2 digits, plus 1). think_suf 10 needs 2 extra because "9" has one digit
            // but "t10" has three.
            drawInfo(_g,
                    tempinfo.toString().substring(String.valueOf(think_suf - 1).length() + (think_suf == 10 ? 2 : 1), tempinfo.length()),
                    25, 85, 7, 3, 255, 255, 255);
            break;

        case 61:
            _g.setFont(sFont);
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.setColor(255, 255, 255);
            String[] sss = { "1.《十月革命》", "2.《南巡讲话》", "3.《三个代表》", "4.《沁园春·雪》", "5.《资本论》" };
            for (int k10 = 0; k10 < sss.length; k10++)
                _g.drawString(sss[k10], 2, 2 + 13 * k10, 20);

            int[] w = getBit1(arrangeBook);
            for (int k11 = 0; k11 < w.length; k11++) {
                // Values outside 1..5 keep whatever colour was set last, so such a book takes the
                // colour left by the previous step.
                switch (w[k11]) {
                case 1:
                    _g.setColor(0xff0000);
                    break;
                case 2:
                    _g.setColor(0x00ff00);
                    break;
                case 3:
                    _g.setColor(0x0000ff);
                    break;
                case 4:
                    _g.setColor(0xffff00);
                    break;
                case 5:
                    _g.setColor(0xff00ff);
                    break;
                }
                int xx, y1, width, height;
                xx = 25;
                y1 = 70;
                width = 15;
                height = 50;
                _g.fillRoundRect(xx + 16 * k11, y1, width, height, 5, 5);
                _g.setColor(0x000000);
                _g.drawString(String.valueOf(w[k11]), xx + 4 + 16 * k11, y1 + 20, 20);
            }
            _g.setColor(0xffffff);
            // The bracket runs from 32+16*arrangeTools for 16 pixels. That is from the centre of
            // book arrangeTools (25+16k+7) to the centre of the next book.
            _g.drawLine(32 + arrangeTools * 16, 120, 32 + arrangeTools * 16, 126);
            _g.drawLine(32 + arrangeTools * 16, 126, 32 + arrangeTools * 16 + 16, 126);
            _g.drawLine(32 + arrangeTools * 16 + 16, 120, 32 + arrangeTools * 16 + 16, 126);
            _g.drawString("确定", 0, 113, 20);
            _g.drawString("取消", 104, 113, 20);
            break;

        case 62:
            _g.setFont(sFont);
            _g.setColor(132, 97, 41);
            _g.fillRect(0, 0, 128, 128);
            for (int j = 0; j < 3; j++)
                drawDialogFrame(0, 4 + j * 35, 128, 31, 206, 207, 156);

            int buttonWidth = 10;
            int buttonHeight = 25;
            _g.drawImage(img_goods[25], 4, 11, 20);
            dg.drawImage(img_goods[25], 28, 11, Graphics.LEFT | Graphics.TOP,
                    DirectGraphics.FLIP_HORIZONTAL);
            _g.drawImage(img_goods[26], 4, 46, 20);
            dg.drawImage(img_goods[26], 28, 46, Graphics.LEFT | Graphics.TOP,
                    DirectGraphics.FLIP_HORIZONTAL);
            gg.drawImage(img_goods[37], 20, 81, Graphics.LEFT | Graphics.TOP);

            // 密码图片
            _g.setColor(0x000000);
            _g.setFont(sFont);

            int k1 = 0, k2 = 0;
            for (int j = 0; j < 3; j++) {
                for (int j1 = 0; j1 < 6; j1++) {
                    _g.drawImage(img_esp[j], 57 + j1 * 10, 17 + 35 * j, 20);

                }
                _g.setColor(0x000000);
                // Bits 9-10 hold the active row; bits 0-2, 3-5 and 6-8 hold the marked column of
                // rows 0, 1 and 2.
                k1 = (lightPasswordTools >> 9) & 0x03;
                k2 = (lightPasswordTools >> (3 * j)) & 0x07;
                _g.fillRect(57 + k2 * 10, 17 + 35 * j, 9, 9);
                if (j == k1) {
                    if (counter % 2 == 0) {
                        _g.setColor(0x000000);
                    } else {
                        _g.setColor(0xffffff);
                    }
                    _g.fillRect(57 + k2 * 10, 17 + 35 * k1, 9, 9);
                }
                _g.setColor(0x000000);

                _g.drawString(String.valueOf(k2), 118, 16 + 35 * j, 20);

            }

            _g.drawString("确定", 2, 113, 20);
            _g.drawString("取消", 102, 113, 20);
            break;
        case 64:
            _g.setColor(231, 219, 198);
            _g.fillRect(0, 0, 128, 128);

            _g.setColor(132, 97, 41);
            _g.fillRect(0, 107, 128, 21);

            _g.setColor(0x6d6363);
            _g.fillRect(24, 10, 80, 72);
            _g.setColor(0x919191);
            _g.fillRect(28, 14, 72, 64);

            _g.drawImage(img_esp[7], 39, 20, 20);
            // Digits are 5 bits each at shifts 0, 5, 10 and 15, and the position lives at bit 20.
            // xu must stay at 3 or below or the next shift reads the position field itself.
            int xu = (cofferPasswordTools >> 20) & 0x1f;
            int xuz = (cofferPasswordTools >> xu * 5) & 0x1f;

            for (int j = 0; j < 10; j++) {
                _g.drawImage(img_esp[2], 17 + j * 10, 85, 20);
                if (j == xuz) {
                    if (counter % 2 == 0) {
                        _g.setColor(0, 0, 0);
                    } else {
                        _g.setColor(255, 255, 255);
                    }
                    _g.fillRect(17 + j * 10, 85, 9, 9);
                }

            }

            _g.setColor(0, 0, 0);
            _g.setFont(sFont);

            for (int j = 0; j <= xu; j++)
                _g.drawString(String.valueOf((cofferPasswordTools >> j * 5) & 0x1f), 42 + j * 10, 96, 20);

            _g.drawString("后退", 102, 113, 20);
            break;
        case 63:
            _g.setColor(231, 219, 198);
            _g.fillRect(0, 0, 128, 128);

            _g.setColor(132, 97, 42);
            _g.fillRect(0, 107, 128, 21);

            _g.drawImage(img_esp[3], 39, 13, 20);

            _g.setFont(sFont);
            _g.setColor(0, 0, 0);
            _g.drawString("：", 60, 81, 20);
            drawTime();
            // 画四个时间数字，当前选中的一位上下显示箭头
            for (int j = 0; j < 4; j++) {
                _g.setColor(0, 0, 0);
                // The j/2*10 term leaves a 10-pixel gap after the second digit for the colon,
                // giving x of 30, 45, 70 and 85.
                _g.fillRect(30 + 15 * j + j / 2 * 10, 80, 10, 14);

                _g.setColor(255, 255, 255);
                _g.drawRect(30 + 15 * j + j / 2 * 10, 80, 10, 14);

                // Four 5-bit digits sit at shifts 0 to 15; bits 20-22 pick the digit that gets the
                // arrows.
                _g.drawString(String.valueOf(((timeTools >> (j * 5)) & 0x1f)), 33 + 15 * j + j / 2 * 10, 82, 20);
                if ((timeTools >> 20 & 0x07) == j) {
                    // The offsets counter%4/2 and (counter+2)%4/2 run 0,0,1,1 and 1,1,0,0, so the
                    // two arrows bob in opposite phase.
                    dg.drawImage(img_goods[5], 32 + 15 * j + j / 2 * 10, 73 + counter % 4 / 2, Graphics.LEFT
                            | Graphics.TOP, 16384);
                    _g.drawImage(img_goods[5], 32 + 15 * j + j / 2 * 10, 97 + (counter + 2) % 4 / 2, 20);

                }

            }
            _g.setColor(0x000000);
            _g.drawString("确定", 2, 113, 20);
            _g.drawString("取消", 102, 113, 20);

            break;

        case 65:
            drawScreen(3, blind);
            break;

        case 80:
            _g.setFont(sFont);
            drawScreen(CurrentScreen, blind);
            D_CHARA(_g, "返回游戏", 64, 20, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "查看帮助", 64, 40, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "返回菜单", 64, 60, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "存储游戏", 64, 80, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "退出游戏", 64, 100, 1, 0, 0, 0, 255, 255, 255);
            // Every label is drawn plain first, then the chosen one is redrawn in red on top;
            // select outside 0..4 highlights nothing.
            switch (select) {
            case 0:
                D_CHARA(_g, "返回游戏", 64, 20, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 1:
                D_CHARA(_g, "查看帮助", 64, 40, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 2:
                D_CHARA(_g, "返回菜单", 64, 60, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 3:
                D_CHARA(_g, "存储游戏", 64, 80, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 4:
                D_CHARA(_g, "退出游戏", 64, 100, 1, 255, 00, 00, 0, 0, 0);
                break;
            }
            break;
        case 81:
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.setFont(sFont);
            _g.setColor(255, 255, 255);
            _g.drawString("暂停中,按右软键键返回", 5, 40, 20);

            break;
        case 70:
            gameEnd();
            break;
        }
    }

}
