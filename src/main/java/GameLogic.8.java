import com.nokia.mid.ui.FullCanvas;

class GameLogic extends FullCanvas implements Runnable {

	private int gamestatus = -5;

	private int[] mouse;

	private int[] mouseReactArea;

	private int[] items;

	private int[] getting_items;

	private int CurrentGoods;

	private int CurrentItems;

	private int CurrentScreen;

	private int suf;

	private int getItemCounter;

	private int flow;

	private int think_suf;

	private int blind;

	private boolean goodsOrItems;

	private int box_move_count;

	private int cofferPasswordTools;

	private boolean loadbin;

	private int loadbinnum;

	private int page = 0;

	/*
	 * Removes the given item from the collected list, shifting the following
	 * entries into the freed slots while each slot keeps its own position.
	 */
	private void kickItem(int investigation_num) {
		// Slot positions (x, y) stay fixed while item data moves down one slot; if no slot holds
		// investigation_num, nothing changes.
		int kickPos = -1;
		int openeye = 0;
		int bit2[];
		int nextBit2[];
		// The bound stops one short of the end so getting_items[i + 1] is always valid, which
		// means the last slot is never cleared here.
		for (int i = 0; i < getting_items.length - 1; i++) {
			// This is read before slot i is overwritten, so bit2[0] and bit2[1] are this slot's
			// own x and y.
			bit2 = getBit2(getting_items[i]);
			// The w field of a collected slot holds the item number.
			if (bit2[2] == investigation_num) {
				kickPos = i;
				if ((getting_items[kickPos] & 1) == 1) {
					openeye = 1;
				}
			}
			if (kickPos > -1 && i >= kickPos) {
				getting_items[i] = 0;
				nextBit2 = getBit2(getting_items[i + 1]);
				// The first slot whose use bit is 0 ends the list, so the slot just cleared stays
				// 0.
				if (nextBit2[5] == 0) {
					break;
				}

				// For example, with slots at x 15, 35 and 55 and the item at x 35 removed, the
				// item from x 55 moves to x 35.
				getting_items[i] = setBit2(bit2[0], bit2[1], nextBit2[2], nextBit2[3],
						nextBit2[4], nextBit2[5]);
			}
		}
		// suf drops only when the removed slot had its use bit set.
		if (openeye != 0) {
			suf--;
		}
	}

	/**
	 * The first matching branch wins, so branch order decides which rule applies when several
	 * conditions hold at once.
	 */
	private void event() {
		// Each pickup branch is guarded by the item's bit 1, which it then sets, so the item can
		// be taken only once.
		if (CurrentGoods == 31 && (items[31] >> 1 & 1) == 0) {
			items[31] = setBit3(1, 1, 1, 0, 0, 1);
			items[29] = setBit3(0, 0, 1, 0, 0, 1);
			// The new slot goes to x = 15 + suf * 20 (suf 2 gives 55), and suf must stay below
			// getting_items.length.
			getting_items[suf] = setBit2(15 + suf * 20, 23, 31, 11, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 13 && (items[48] >> 1 & 1) == 0) {
			items[13] = setBit3(0, 0, 1, 0, 1, 1);
			items[48] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 48, 26, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 41 && (items[41] >> 1 & 1) == 0) {
			items[41] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 41, 24, 0, 1);
			getItemCounter = 100;
			gamestatus = 59;
			suf++;
		} else if (CurrentGoods == 52 && (items[52] >> 1 & 1) == 0) {
			items[52] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 52, 13, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 59 && (items[59] >> 1 & 1) == 0) {

			items[59] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 59, 1, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 3 && flow == 2 && (items[3] >> 2 & 1) == 1) {
			// Bin toggles between 0 and 1; if bin is 2 or 3, neither branch changes it.
			int openeye[] = getBit3(items[3]);
			if (openeye[5] == 0) {
				openeye[5] = 1;
				if ((items[4] >> 2 & 1) == 0) {
					items[4] = setBit3(0, 0, 1, 0, 0, 1);
				}
			} else if (openeye[5] == 1) {
				openeye[5] = 0;
				if ((items[1] >> 2 & 1) == 0) {
					items[1] = setBit3(0, 0, 1, 0, 0, 1);
				}
			}
			items[3] = setBit3(openeye[0], openeye[1], openeye[2], openeye[3],
					openeye[4], openeye[5]);
			
			gamestatus = 55;
		} else if (CurrentGoods == 9 && (items[33] >> 2 & 1) == 1) {
			gamestatus = 60;
			loadbin = false;
			page = 0;
			think_suf = 2;
			items[1] = setBit3(0, 0, 1, 0, 0, 1);
			items[33] = setBit3(1, 1, 0, 0, 0, 1);
			items[9] = setBit3(0, 0, 0, 0, 0, 1);
			items[0] = setBit3(0, 0, 0, 0, 0, 1);
		} else if (CurrentGoods == 9 && (items[37] >> 2 & 1) == 1) {
			items[19] = setBit3(0, 0, 1, 0, 0, 1);
			items[37] = setBit3(1, 1, 0, 0, 0, 1);
			items[9] = setBit3(0, 0, 0, 0, 0, 1);
			items[0] = setBit3(0, 0, 0, 0, 0, 1);
			gamestatus = 60;
			loadbin = false;
			page = 0;
			think_suf = 4;
		} else if (CurrentGoods == 1 && flow == 1 && (items[1] >> 2 & 1) == 1
				&& (items[30] >> 1 & 1) == 0) {
			items[1] = setBit3(0, 0, 1, 0, 1, 1);
			items[30] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 30, 21, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 1 && flow == 2 && (items[1] >> 2 & 1) == 1
				&& (items[58] >> 1 & 1) == 0) {
			items[1] = setBit3(0, 0, 1, 0, 1, 1);
			items[58] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 58, 4, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 22 && flow == 1 && (items[34] >> 1 & 1) == 0) {
			items[22] = setBit3(0, 0, 1, 0, 1, 1);
			items[34] = setBit3(1, 1, 1, 0, 0, 1);
			items[4] = setBit3(0, 0, 1, 0, 0, 1);
			items[18] = setBit3(0, 0, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 34, 15, 0, 1);
			suf++;
			gamestatus = 60;
			loadbin = false;
			think_suf = 10;
			page = 0;
		} else if (CurrentItems == 39 && (items[40] >> 1 & 1) == 0) {
			kickItem(39);
			items[40] = setBit3(1, 1, 0, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 40, 24, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 27 && (items[36] >> 1 & 1) == 1
				&& (items[37] >> 1 & 1) == 0) {
			kickItem(36);
			items[27] = setBit3(0, 0, 1, 0, 1, 1);
			items[43] = setBit3(1, 1, 0, 0, 0, 1);
			items[37] = setBit3(1, 1, 0, 0, 0, 1);
			items[28] = setBit3(0, 0, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 43, 23, 0, 1);
			suf++;
			getting_items[suf] = setBit2(15 + suf * 20, 23, 37, 16, 0, 1);
			suf++;
			// Two slots were added here, so the counter starts at 200 rather than 100.
			getItemCounter = 200;
			gamestatus = 59;
		} else if (CurrentGoods == 28 && (items[44] >> 1 & 1) == 0
				&& (items[45] >> 1 & 1) == 0 && (items[43] >> 1 & 1) == 1) {
			kickItem(43);
			items[28] = setBit3(0, 0, 1, 0, 1, 1);
			// The h field becomes 2 for item 44 and 5 for item 45.
			int num = 44;
			if (flow == 2) {
				num = 45;
			}
			items[num] = setBit3(1, 1, 0, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, num, 2 + (num - 44)
					* 3, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentGoods == 10 && flow == 1
				&& (items[10] >> 2 & 1) == 1 && (items[47] >> 1 & 1) == 0) {
			items[10] = setBit3(0, 0, 1, 0, 1, 1);
			items[47] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 47, 12, 0, 1);
			suf++;
			gamestatus = 60;
			loadbin = false;
			think_suf = 8;
			page = 0;
		} else if (CurrentGoods == 10 && flow == 2
				&& (items[10] >> 2 & 1) == 1 && (items[46] >> 1 & 1) == 0) {

			items[10] = setBit3(0, 0, 1, 0, 1, 1);
			items[46] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 46, 19, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentItems == 32 && flow == 1
				&& (items[33] >> 1 & 1) == 0 && !goodsOrItems) {
			kickItem(32);
			items[33] = setBit3(1, 1, 0, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 33, 16, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentItems == 32 && flow == 2
				&& (items[34] >> 1 & 1) == 0 && !goodsOrItems) {
			kickItem(32);
			items[34] = setBit3(1, 1, 1, 0, 0, 1);
			items[18] = setBit3(0, 0, 1, 0, 0, 0);
			items[3] = setBit3(0, 0, 1, 0, 0, 0);
			playSound(5);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 34, 15, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentItems == 56 && (items[57] >> 1 & 1) == 0) {
			kickItem(56);
			items[57] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 57, 10, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = 59;
		} else if (CurrentItems == 41 && !goodsOrItems) {
			gamestatus = 60;
			loadbin = false;
			think_suf = 5;
			page = 0;
		} else if (CurrentItems == 35 && !goodsOrItems) {
			gamestatus = 60;
			loadbin = false;
			think_suf = 6;
			page = 0;
		} else if (CurrentItems == 55 && !goodsOrItems) {
			gamestatus = 60;
			loadbin = false;
			think_suf = 7;
			page = 0;
		}
		else if (CurrentItems == 44 && !goodsOrItems) {
			gamestatus = 60;
			loadbin = false;
			think_suf = 11;
			page = 0;
		}
		 else if (CurrentGoods == 20 && (items[20] >> 2 & 1) == 1
				&& goodsOrItems) {
			gamestatus = 62;
			loadEspImg();
		} else if (CurrentGoods == 24 && (items[24] >> 1 & 1) == 1
				&& goodsOrItems) {
			gamestatus = 64;
			// This zeroes bits 20 to 22 (counting from 0) and keeps all other bits.
			cofferPasswordTools = setBit(cofferPasswordTools, 21, 3, 0);
			loadEspImg();
		} else if (!goodsOrItems) {
			for (int j = 0; j < getting_items.length; j++) {
				// Bit 1 is the isGoods bit that getBit2 reads.
				getting_items[j] = getting_items[j] & ~2;
			}

			gamestatus = 58;
			loadbinnum = -1;

			mouse[0] = 17;
			mouse[1] = 28;
			mouse[2] = 1;
		} else {
			gamestatus = 55;
			mouse[0] = 60;
			mouse[1] = 60;
		}

		// Areas are rebuilt without moving the mouse, so the area of an item just taken
		// disappears.
		changeScreen(CurrentScreen, false);
	}

	/*
	 * nextScreen_:如果是新建畫面則為true
	 */
	private void changeScreen(int nextScreen, boolean nextScreen_) {
		if (nextScreen_) {
			mouse[0] = 64;
			mouse[1] = 64;
			mouse[2] = 1;
		}

		// Every entry is cleared first so the previous screen's areas do not carry over; unused
		// entries stay 0.
		for (int i = 0; i < mouseReactArea.length; i++) {
			mouseReactArea[i] = 0;
		}
		switch (nextScreen) {
		case 0:
			mouseReactArea[0] = setBit1(5, 25, 38, 12, 4);
			mouseReactArea[1] = setBit1(17, 75, 61, 11, 1);
			mouseReactArea[2] = setBit1(95, 45, 21, 35, 23);
			// Areas for collectible items are added only while their bit 1 is clear.
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[3] = setBit1(38, 100, 20, 7, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(62, 93, 10, 14, 52);
			}

			break;
		case 1:
			mouseReactArea[0] = setBit1(101, 45, 16, 46, 21);
			mouseReactArea[1] = setBit1(104, 103, 19, 23, 2);
			mouseReactArea[2] = setBit1(58, 75, 10, 19, 14);
			mouseReactArea[3] = setBit1(78, 75, 10, 19, 15);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(1, 105, 15, 6, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[5] = setBit1(4, 90, 8, 14, 52);
			}
			break;
		case 2:
			mouseReactArea[0] = setBit1(3, 58, 12, 37, 8);
			mouseReactArea[1] = setBit1(107, 58, 12, 37, 8);

			mouseReactArea[2] = setBit1(54, 55, 33, 21, 10);
			mouseReactArea[3] = setBit1(22, 59, 21, 17, 0);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(54, 111, 15, 6, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[5] = setBit1(39, 100, 8, 14, 52);
			}
			mouseReactArea[6] = setBit1(49, 82, 41, 12, 27);

			break;
		case 3:
			// x is stored in 7 bits, so 8 + box_move_count must stay within 0 to 127.
			mouseReactArea[0] = setBit1(8 + box_move_count, 42, 51, 32, 29);
			if ((items[24] >> 1 & 1) == 1) {
				mouseReactArea[1] = setBit1(66, 56, 12, 12, 24);
			}
			mouseReactArea[2] = setBit1(97, 39, 23, 50, 26);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[3] = setBit1(100, 106, 15, 6, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(115, 95, 8, 14, 52);
			}
			mouseReactArea[5] = setBit1(51, 79, 28, 23, 13);
			break;
		case 4:
			mouseReactArea[0] = setBit1(11, 93, 31, 10, 7);
			if ((items[41] >> 1 & 1) == 0) {
				mouseReactArea[1] = setBit1(45, 103, 15, 6, 41);
			}
			mouseReactArea[2] = setBit1(81, 75, 46, 18, 18);
			mouseReactArea[3] = setBit1(56, 79, 15, 20, 3);
			if ((items[31] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(32, 54, 15, 24, 31);
			}
			mouseReactArea[5] = setBit1(11, 47, 10, 38, 28);
			break;
		case 5:
			mouseReactArea[0] = setBit1(62, 93, 31, 10, 7);
			if ((items[41] >> 1 & 1) == 0) {
				mouseReactArea[1] = setBit1(99, 103, 15, 6, 41);
			}
			mouseReactArea[2] = setBit1(6, 81, 50, 18, 18);
			mouseReactArea[3] = setBit1(99, 39, 22, 47, 26);
			mouseReactArea[4] = setBit1(72, 50, 16, 10, 20);
			break;
		case 6:
			mouseReactArea[0] = setBit1(86, 88, 31, 10, 7);
			if ((items[41] >> 1 & 1) == 0) {
				mouseReactArea[1] = setBit1(60, 98, 15, 6, 41);
			}
			mouseReactArea[2] = setBit1(59, 51, 47, 23, 9);
			break;
		case 7:
			if (blind == 0) {
				mouseReactArea[0] = setBit1(32, 88, 31, 10, 7);
				if ((items[41] >> 1 & 1) == 0) {
					mouseReactArea[1] = setBit1(5, 99, 15, 6, 41);
				}
				mouseReactArea[2] = setBit1(3, 26, 8, 31, 19);
				mouseReactArea[3] = setBit1(0 + 119, 26, 8, 31, 19);
				// This writes indices 4 to 8, so mouseReactArea needs at least 9 entries.
				for (int i = 0; i < 5; i++) {
					mouseReactArea[4 + i] = setBit1(15 + i * 20, 73, 12, 15, 12);
				}

				// This overwrites the middle one of the five areas (i = 2, x = 55) with target 11.
				mouseReactArea[6] = setBit1(55, 73, 12, 15, 11);
			} else {
				mouseReactArea[0] = setBit1(32, 88, 31, 10, 7);
				if ((items[41] >> 1 & 1) == 0) {
					mouseReactArea[1] = setBit1(5, 99, 15, 6, 41);
				}
				mouseReactArea[2] = setBit1(1, 63 - 38, 63, 63, 19);
				mouseReactArea[3] = setBit1(1 + 65, 63 - 38, 63, 63, 19);
			}
			break;
		case 8:
			mouseReactArea[0] = setBit1(100, 110, 26, 16, 22);
			mouseReactArea[1] = setBit1(26, 78, 48, 17, 25);
			mouseReactArea[2] = setBit1(4, 84, 13, 12, 16);
			mouseReactArea[3] = setBit1(93, 66, 33, 26, 5);
			mouseReactArea[4] = setBit1(1, 105, 23, 24, 17);
			break;
		}
	}

	// Packs a reaction area (x, y, w, h, target number) into one int.
	private int setBit1(int x, int y, int w, int h, int num) {
		// x goes in bits 25 to 31 and y in bits 18 to 24, each 0 to 127; w, h and num take 6 bits
		// each (0 to 63). Larger values lose their high bits.
		return ((x & 65535) << 25) + (((y & 65535) << 25) >>> 7)
				+ (((w & 65535) << 26) >>> 14) + (((h & 65535) << 26) >>> 20)
				+ (((num & 65535) << 26) >>> 26);
	}

	private int[] getBit1(int bit) {
		int tem[] = new int[5];
		tem[0] = (bit >>> 25) & 65535;
		tem[1] = ((bit << 7) >>> 25) & 65535;
		tem[2] = ((bit << 14) >>> 26) & 65535;
		tem[3] = ((bit << 20) >>> 26) & 65535;
		tem[4] = ((bit << 26) >>> 26) & 65535;
		return tem;
	}

	// Packs a collected-item slot into one int.
	private int setBit2(int x, int y, int w, int h, int isGoods, int isUse) {
		// x goes in bits 21 to 31, y in bits 16 to 20 (0 to 31), w in bits 10 to 15 and h in bits
		// 4 to 9. Only bit 1 of isGoods and bit 0 of isUse are kept, so an isGoods of 1 is stored
		// as 0.
		return (x << 21) + (((y << 27) >>> 11)) + (((w << 26) >>> 16))
				+ (((h << 26) >>> 22)) + (isGoods & 2) + (isUse & 1);
	}

	private int[] getBit2(int bit) {
		int tem[] = new int[6];
		// x is unmasked because it occupies the top bits.
		tem[0] = (bit >>> 21);
		tem[1] = ((bit << 11) >>> 27) & 65535;
		tem[2] = ((bit << 16) >>> 26) & 65535;
		tem[3] = ((bit << 22) >>> 26) & 65535;
		tem[4] = (bit >> 1) & 1;
		tem[5] = bit & 1;
		return tem;
	}

	// Packs the state flags of an item into one int.
	private int setBit3(int isSeen, int ischanged, int status, int state,
			int code, int bin) {
		// Bit 0 is isSeen, bit 1 is ischanged, status starts at bit 2, state is bit 3, code is
		// bits 4 to 5 and bin is bits 6 to 7; for example, setBit3(1, 1, 1, 0, 0, 1) gives 71.
		return (isSeen & 1) + ((ischanged & 1) << 1) + ((status & 3) << 2)
				+ ((state & 1) << 3) + ((code & 3) << 4) + ((bin & 3) << 6);
	}

	private int[] getBit3(int bit) {
		int tem[] = new int[6];
		tem[0] = bit & 1;
		tem[1] = (bit >> 1) & 1;
		tem[2] = (bit >> 2) & 1;
		tem[3] = (bit >> 3) & 1;
		tem[4] = (bit >> 4) & 3;
		tem[5] = (bit >> 6) & 3;
		return tem;
	}

	// Replaces the bit field of the given length starting at startPos (1-based) with data.
	private int setBit(int x, int startPos, int length, int data) {
		// data must fit in length bits or it spills into the bits above. For example, setBit(15,
		// 2, 2, 1) gives 11 (binary 1111 becomes 1011).
		return (((((x) >>> (startPos + length - 1)) << length) + data) << (startPos - 1))
				+ (x & ~(-1 << (startPos - 1)));
	}

	/**
	 * This returns true if any corner of either rectangle lies inside the other; bounds are
	 * inclusive, so rectangles that only share an edge count as touching.
	 */
	private boolean TOUCH_RECT_RECT(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		boolean ans = false;
		if ((x1 >= x2) && x1 <= (x2 + w2) && (y1 >= y2) && y1 <= (y2 + h2)) {
			ans = true;
		}
		if ((x1 + w1 >= x2) && (x1 + w1) <= (x2 + w2) && y1 >= y2
				&& y1 <= (y2 + h2)) {
			ans = true;
		}
		if ((x1 >= x2) && x1 <= (x2 + w2) && (y1 + h1 >= y2)
				&& (y1 + h1) <= (y2 + h2)) {
			ans = true;
		}
		if ((x1 + w1 >= x2) && (x1 + w1) <= (x2 + w2) && (y1 + h1 >= y2)
				&& (y1 + h1) <= (y2 + h2)) {
			ans = true;
		}
		if (x2 >= x1 && x2 <= (x1 + w1) && (y2 >= y1) && y2 <= (y1 + h1)) {
			ans = true;
		}
		if (x2 + w2 >= x1 && (x2 + w2) <= (x1 + w1) && y2 >= y1
				&& y2 <= (y1 + h1)) {
			ans = true;
		}
		if (x2 >= x1 && x2 <= (x1 + w1) && (y2 + h2 >= y1)
				&& (y2 + h2) <= (y1 + h1)) {
			ans = true;
		}
		if ((x2 + w2 >= x1) && (x2 + w2) <= (x1 + w1) && (y2 + h2 >= y1)
				&& (y2 + h2) <= (y1 + h1)) {
			ans = true;
		}
		return ans;
	}

}
