import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

class GameLogic
    extends FullCanvas
    implements Runnable {
  private RecordStore rStore;
  //存档RecordStore
  private int mouse[]; //鼠标
  private int items[];
  private int getting_items[];
  private int itemInfoIndex[];
  private int thinkIndex[];
  //文本索引：低16位为起点，高16位为终点。
  private StringBuffer tempinfo = new StringBuffer(1000); //临时信息
  private StringBuffer tempID = new StringBuffer(5); //临时信息
  private int CurrentScreen; //当前场景
  private int suf; //游戏世界Phase
  private int flow; //游戏剧情进度
  private int blind; //运镜参数
  private int box_move_count; //箱子被推位置
  private int lightPassword; //有关灯光开关提示
  private boolean showPassword; //是否显示密码
  private int time; //时间
  private int cofferPassword; //保险箱密码
  private Sound s_dialog = new Sound(data1, Sound.FORMAT_TONE);
  private Sound s_getItem = new Sound(data2, Sound.FORMAT_TONE);
  private Sound s_playvcd = new Sound(data3, Sound.FORMAT_TONE);
  private Sound s_dosage = new Sound(data4, Sound.FORMAT_TONE);
  private Sound s_clock12 = new Sound(data5, Sound.FORMAT_TONE);
  private Sound s_ring = new Sound(data6, Sound.FORMAT_TONE);
  private Sound s_success = new Sound(data7, Sound.FORMAT_TONE);
  private Sound s_1812 = new Sound(data8, Sound.FORMAT_TONE);
  private int sound_switch = 0;

  /**
   * Record 1 holds the save. On first use the store is created with a one-byte zero record 1 and a
   * 200-byte zero record 2, so setRecord(1) below has a record to overwrite.
   */
  private void saveGame() {
    ByteArrayOutputStream bos;
    DataOutputStream dos;
    byte[] data;
    try {
      try {
        rStore = RecordStore.openRecordStore("gamep", false);
        rStore.closeRecordStore();
      }
      catch (Exception err) {
        rStore = RecordStore.openRecordStore("gamep", true);
        byte[] b = null;
        try {
          b = new byte[200];
        }
        catch (Exception e) {
          System.out.println("b[] overflow");
        }
        for (int i = 0; i < b.length; i++) {
          b[i] = 0;
        }
        // RMS record IDs start at 1, so this first addRecord becomes record 1.
        rStore.addRecord(b, 0, 1); //初始化为全0
        rStore.addRecord(b, 0, 200);
        rStore.closeRecordStore();
      }
      try {
        /*	初始化 --> 序列化 --> 转换成字节数组 --> 写入到 
             数据库*/
        bos = new ByteArrayOutputStream();
        dos = new DataOutputStream(bos);
        // The field order written here must match loadGame's read order exactly; adding or
        // reordering a field breaks older saves.
        for (int i = 0; i < mouse.length; i++) {
          dos.writeInt(mouse[i]);
        }
        for (int i = 0; i < items.length; i++) {
          dos.writeInt(items[i]);
        }
        for (int i = 0; i < getting_items.length; i++) {
          dos.writeInt(getting_items[i]);
        }
        dos.writeInt(CurrentScreen);
        dos.writeInt(suf);
        dos.writeInt(flow);
        dos.writeInt(blind);
        dos.writeInt(box_move_count);
        dos.writeInt(lightPassword);
        dos.writeInt(time);
        dos.writeInt(cofferPassword);
        dos.writeBoolean(showPassword);
        data = bos.toByteArray();
        bos.close();
        dos.close();
        rStore = RecordStore.openRecordStore("gamep", false);
        rStore.setRecord(1, data, 0, data.length);
        rStore.closeRecordStore();
      }
      catch (Exception e) {
        System.out.print("save error" + e.getMessage());
      }
    }
    catch (Exception err) {}
  } //end of saveGame();

  private void loadGame() {
    ByteArrayInputStream bis;
    DataInputStream dis;
    byte[] data = null;
    try {
      rStore = RecordStore.openRecordStore("gamep", false);
      // If record 1 is still the one-byte placeholder, the first readInt throws and no field is
      // changed.
      data = rStore.getRecord(1); //取出一号纪录
      //	反序列化
      try {
        bis = new ByteArrayInputStream(data);
        dis = new DataInputStream(bis);
        // Reads in the same order saveGame writes. On a short record, fields read before the
        // failure keep their new values and the rest keep their old ones.
        for (int i = 0; i < mouse.length; i++) {
          mouse[i] = dis.readInt();
        }
        for (int i = 0; i < items.length; i++) {
          items[i] = dis.readInt();
        }
        for (int i = 0; i < getting_items.length; i++) {
          getting_items[i] = dis.readInt();
        }
        CurrentScreen = dis.readInt();
        suf = dis.readInt();
        flow = dis.readInt();
        blind = dis.readInt();
        box_move_count = dis.readInt();
        lightPassword = dis.readInt();
        time = dis.readInt();
        cofferPassword = dis.readInt();
        showPassword = dis.readBoolean();
        bis.close();
        dis.close();
      }
      catch (Exception e) {
        System.out.println("read bias error");
      }
      rStore.closeRecordStore();
    }
    catch (Exception e) {
      System.out.print("load data error");
    }
  }

  /**
   * type 0 loads item text from file items{index_aim/10}.bin, so index 27 reads items2.bin. Any
   * other type loads think.bin. The span is cut from the file's single UTF string using the packed
   * index.
   */
  private void gettempinfo(int index_aim, int type) {
    tempinfo.delete(0, tempinfo.length());
    int index_start;
    int index_end;
    DataInputStream dis;
    if (type == 0) {
      tempinfo.append("items").append(String.valueOf(index_aim / 10)).append(
          ".bin");
      // Packed index: low 16 bits are the start offset and high 16 bits the end offset. For
      // example, start 120 and end 345 are stored as 120 + (345 << 16).
      index_start = itemInfoIndex[index_aim] & 0xffff;
      index_end = (itemInfoIndex[index_aim] >> 16) & 0xffff;
    }
    else {
      tempinfo.append("think.bin");
      index_start = thinkIndex[index_aim] & 0xffff;
      index_end = (thinkIndex[index_aim] >> 16) & 0xffff;
    }
    try {
      dis = new DataInputStream(this.getClass().getResourceAsStream(tempinfo.
          toString()));
      tempinfo.delete(0, tempinfo.length());
      tempinfo = tempinfo.append(dis.readUTF().substring(index_start, index_end));
      //剪切。
      dis.close();
    }
    catch (Exception e) {
      System.out.println("gettempinfo() read error!!! " + e.getMessage());
    }
  }

  /**
   * The "?" placeholder is filled in from flow before searching, and only for these three entries.
   * Other flow values leave it as is.
   */
  private String getItemInfo(int index_aim, char type) {
    int ii = 0, start = 0, end = 0, found = 0;
    if (index_aim == 28 && type == 'b') {
      if (flow == 1) {
        replace("?", "一本乐谱");
      }
      else if (flow == 2) {
        replace("?", "1812序曲CD");
      }
    }
    if (index_aim == 32 && type == 'a') {
      if (flow == 1) {
        replace("?", "一盘录像带");
      }
      else if (flow == 2) {
        replace("?", "一个鱼钩");
      }
    }
    if (index_aim == 1 && type == 'b') {
      if (flow == 1) {
        replace("?", "一把钥匙......");
      }
      else if (flow == 2) {
        replace("?", "一个铁钩......");
      }
    }
    // Negative indexes fall back to entry 0.
    if (index_aim < 0) {
      index_aim = 0;
    }
    tempID.delete(0, tempID.length());
    tempID.append(type).append(String.valueOf(index_aim));
    // Looks for the tag type+index, such as "a10". The text starts right after the tag and ends
    // one character before the next occurrence of the bare number "10". If there is no such
    // occurrence, it ends at the last character. An empty string means the tag was not found.
    while (ii < (tempinfo.length()) && tempinfo.length() > 3) {
      if (ii + tempID.length() < tempinfo.length() && found == 0 &&
          tempID.toString().compareTo(tempinfo.toString().substring(ii,
          ii + tempID.length())) == 0) {
        start = ii + tempID.length();
        ii = ii + 3; //加快运行速度
        found = 1;
        continue;
      }
      else if (ii + tempID.length() < tempinfo.length() && found == 1 &&
               tempID.toString().substring(1, tempID.length()).compareTo(
          tempinfo.toString().substring(ii, ii + tempID.length() - 1)) ==
               0) {
        end = ii - 1;
        break;
      }
      ii++;
    } //end of while
    if (found == 1 && end == 0) {
      end = tempinfo.length() - 1;
    }
    if (end <= start) {
      return ("");
    }
    else {
      // The extra sentence is added only when bit 2 of items[33] or items[37] is set.
      if ( (index_aim == 10 && type == 'a') &&
          ( ( (items[33] >> 2) & 1) == 1 || ( (items[37] >> 2) & 1) == 1)) {
        return (tempinfo.toString().substring(start, end) +
                "但是录像播放的声音又是从哪里来的哪？");
      }
      else {
        return (tempinfo.toString().substring(start, end));
      }
    }
  }

  /**
   * Replaces only the first match in tempinfo.
   */
  private void replace(String src, String aim) {
    for (int i = 0; i + src.length() < tempinfo.length(); i++) {
      boolean search = true;
      for (int j = 0; j < src.length(); j++) {
        if (tempinfo.charAt(j + i) != src.charAt(j)) {
          search = false;
        }
      }
      if (search) {
        tempinfo = tempinfo.delete(i, i + src.length());
        tempinfo = tempinfo.insert(i, aim);
        break;
      }
    }
  }

  /**
   * Scans think.bin for markers "t1", "t2" and so on. Entry k spans from marker t(k+1) to the next
   * marker. Markers must appear in ascending order. The last entry is written only once all
   * thinkIndex.length markers have been found.
   */
  private void creatThinkIndex() {
    DataInputStream dis;
    int ii = 0;
    int currentNum = 0;
    int previousPos = 0;
    String numString = "";
    try {
      dis = new DataInputStream(this.getClass().getResourceAsStream("think.bin"));
      tempinfo.delete(0, tempinfo.length());
      tempinfo.append(dis.readUTF());
      dis.close();
      while (ii < tempinfo.length()) {
        if (currentNum < thinkIndex.length) {
          // The markers count from 1 while the array counts from 0, hence the +1.
          numString = "t".concat(String.valueOf(currentNum + 1));
          if (ii + numString.length() < tempinfo.length() &&
              numString.compareTo(tempinfo.toString(). //与num字段相对比，故需要+1；
                                  substring(ii, ii + numString.length())) == 0) {
            if (currentNum != 0) {
              thinkIndex[currentNum - 1] = (previousPos & 0xffff) + ( (ii & 0xffff) << 16);
            }
            previousPos = ii;
            currentNum++;
          }
          ii++;
        }
        else {
          thinkIndex[currentNum - 1] = (previousPos & 0xffff) + ( (tempinfo.length() & 0xffff) << 16);
          break;
        }
      }
      System.out.println("read successfully");
    }
    catch (IOException err) {
      System.out.println("IO error " + err.getMessage());
    }
    catch (Exception e) {
      System.out.println("error " + e.getMessage());
    }
  }

  /**
   * Six files, items0.bin to items5.bin. File i holds entries i*10 to i*10+9, marked "n20" through
   * "n29" for i = 2. Offsets are relative to each file's own string, which matches how gettempinfo
   * picks the file.
   */
  private void creatItemsIndex() {
    DataInputStream dis;
    int ii = 0, currentNum = 0, previousPos = 0;
    String numString = "";
    try {
      for (int i = 0; i < 6; i++) {
        dis = new DataInputStream(this.getClass().getResourceAsStream(
            "items".concat(String.valueOf(i)).concat(".bin")));
        tempinfo.delete(0, tempinfo.length());
        tempinfo.append(dis.readUTF());
        dis.close();
        ii = 0;
        previousPos = 0;
        currentNum = i * 10;
        while (ii < tempinfo.length()) {
          if (currentNum < i * 10 + 10) {
            numString = "n".concat(String.valueOf(currentNum));
            if (ii + numString.length() < tempinfo.length() &&
                numString.compareTo(tempinfo.toString().
                                    substring(ii, ii + numString.length())) == 0) {
              if (currentNum != i * 10) {
                itemInfoIndex[currentNum - 1] = (previousPos & 0xffff) +
                    ( (ii & 0xffff) << 16);
              }
              previousPos = ii;
              currentNum++;
            }
            ii++;
          } //end of if
          else {
            // The last entry of a file ends at the end of that file's text.
            itemInfoIndex[currentNum - 1] = (previousPos & 0xffff) +
                ( (tempinfo.length() & 0xffff) << 16);
            break;
          } //end of else
        } //end of while
      } //end of for
      System.out.println("creat items index successfully");
    } //end of try
    catch (IOException err) {
      System.out.println("IO error " + err.getMessage());
    }
    catch (Exception e) {
      System.out.println("error " + e.getMessage());
    }
  }

  /**
   * Draws an outline: the text is drawn eight times, shifted one pixel in each direction, in
   * r1/g1/b1, then once on top in r2/g2/b2. anchor 0 means left, 1 centre, 2 right, and anything
   * else centre. All are top-aligned.
   */
  private void D_CHARA(Graphics model, String word, int x,
                       int y, int anchor, int r1, int g1, int b1, int r2, int g2,
                       int b2) {
    int ttt = 0;
    //模式，字符，坐标，命令，底色，字色
    switch (anchor) {
      case 0:
        ttt = (ttt | Graphics.LEFT | Graphics.TOP);
        break;
      case 1:
        ttt = (ttt | Graphics.HCENTER | Graphics.TOP);
        break;
      case 2:
        ttt = (ttt | Graphics.RIGHT | Graphics.TOP);
        break;
      default:
        ttt = (ttt | Graphics.HCENTER | Graphics.TOP);
    }
    model.setColor(r1, g1, b1);
    model.drawString(word, x, y - 1, ttt);
    model.drawString(word, x, y + 1, ttt);
    model.drawString(word, x - 1, y, ttt);
    model.drawString(word, x + 1, y, ttt);
    model.drawString(word, x - 1, y - 1, ttt);
    model.drawString(word, x - 1, y + 1, ttt);
    model.drawString(word, x + 1, y - 1, ttt);
    model.drawString(word, x + 1, y + 1, ttt);
    model.setColor(r2, g2, b2);
    model.drawString(word, x, y, ttt);
  }

  /**
   * Plays only while sound_switch is 0. Every tone is stopped first so only one plays at a time.
   * An unknown index just silences everything.
   */
  private void playSound(int sound_index) {
    if (sound_switch == 0) {
      s_dialog.stop();
      s_getItem.stop();
      s_playvcd.stop();
      s_dosage.stop();
      s_clock12.stop();
      s_ring.stop();
      s_success.stop();
      s_1812.stop();
      switch (sound_index) {
        case 0:
          s_dialog.play(1);
          break;
        case 1:
          s_getItem.play(1);
          break;
        case 2:
          s_playvcd.play(1);
          break;
        case 3:
          s_dosage.play(1);
          break;
        case 4:
          s_clock12.play(1);
          break;
        case 5:
          s_ring.play(1);
          break;
        case 6:
          s_success.play(1);
          break;
        case 7:
          s_1812.play(1);
          break;
      }
    }
  }
}
