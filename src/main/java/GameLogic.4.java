import com.nokia.mid.ui.FullCanvas;

// Key handling for the game screens, plus a helper that builds a shuffled book arrangement.
class GameLogic extends FullCanvas implements Runnable {

	private final Prosecutor prosecutor;

	private int gamestatus = -5;

	private int select;

	private int dialog_count;

	private int gamestatus_pause;// status restored when the pause ends

	private int loadingFrom;

	private boolean upPress;

	private boolean downPress;

	private boolean leftPress;

	private boolean rightPress;

	private boolean centerPress;

	private int[] mouse;

	private int[] items;

	private int[] getting_items;

	private int CurrentGoods;

	private int CurrentScreen;

	private int suf;

	private int getItemCounter;

	private int arrangeBook;

	private int arrangeTools;

	private int flow;

	private int think_suf;

	private int blind;

	private boolean goodsOrItems;

	private int box_move_count;

	private int lightPassword;

	private int lightPasswordTools;

	private boolean showPassword;

	private int time;

	private int timeTools;

	private int cofferPassword;

	private int cofferPasswordTools;

	private boolean loadbin;

	private int loadbinnum;

	private int helpfrom;

	private int page = 0;

	private int totlePages = 0;

	private int sound_switch = 0;

	/**
	 * Dispatches a key press by gamestatus. Key codes -1 to -4 are the FullCanvas arrow keys, and
	 * -6 and -7 are the left and right soft keys. In the in-game states, -7 stores gamestatus in
	 * gamestatus_pause and switches to the pause state 81. The direction and centre flags set here
	 * are cleared in this method only when a pause ends.
	 */
	protected final void keyPressed(int keyCode) {

		switch (gamestatus) {
		case 20:
			if (keyCode == -6) {
				switch (select) {
				case 0:
					gamestatus = 21;
					loadingFrom = 1;
					break;
				case 1:
					gamestatus = 21;
					loadingFrom = 3;
					break;
				case 2:

					page = 0;
					helpfrom = 0;
					gamestatus = 31;
					break;
				case 3:
					gamestatus = 34;
					select = 0;
					break;
				case 4:
					gamestatus = 37;
					break;
				case 5:
					prosecutor.exitgame();
					break;
				}

			}
			// The main menu selection wraps around the range 0..5 in both directions.
			if (keyCode == -3 || keyCode == KEY_NUM4) {
				if (select == 0) {
					select = 5;
				} else {
					select--;
				}
			}

			if (keyCode == -4 || keyCode == KEY_NUM6) {
				if (select == 5) {
					select = 0;
				} else {
					select++;
				}
			}
			break;
		case 25:
			if (keyCode == KEY_NUM5) {
				page++;
				// After the last page, dialog_count moves up to the next multiple of 100, so 137
				// becomes 200. A value of 600 or more stays unchanged.
				if (page == totlePages + 1) {
					if (dialog_count < 100) {
						dialog_count = 100;
					} else if (dialog_count < 200) {
						dialog_count = 200;
					} else if (dialog_count < 300) {
						dialog_count = 300;
					} else if (dialog_count < 400) {
						dialog_count = 400;
					} else if (dialog_count < 500) {
						dialog_count = 500;
					} else if (dialog_count < 600) {
						dialog_count = 600;
					}

				}
			}

			break;
		case 31: // help pages
			if (keyCode == KEY_NUM2 || keyCode == -1) {
				page--;
			} else if (keyCode == KEY_NUM8 || keyCode == -2) {
				page++;
			} else if (keyCode == -6) {
				if (helpfrom == 0) {
					gamestatus = 5;
				} else {
					gamestatus = 80;
				}

			}
			break;

		case 34: // options
			if (keyCode == -6 && select == 1) {
				gamestatus = 5;
			} else if (keyCode == KEY_NUM2
					|| keyCode == KEY_NUM8 || keyCode == -2
					|| keyCode == -1) {
				// Toggles between rows 0 and 1, which holds only while select is 0 or 1. Entering
				// this screen from the main menu sets it to 0.
				select ^= 1;
			} else if (keyCode == KEY_NUM4 || keyCode == -3
					|| keyCode == KEY_NUM6 || keyCode == -4) {
				if (select == 0) {
					sound_switch ^= 1;
				}
			}
			break;
		case 37:
			if (keyCode == -6) {
				gamestatus = 5;
				select = 0;
			}

			break;

		case 55: // walking around the scene

			if (keyCode == KEY_NUM5) {
				centerPress = true;
				mouseClick_in_run();
			}

			if (keyCode == KEY_STAR) {
				// Clears bit 1 of every held item entry before the item list opens. The cursor
				// restarts at 17,28.
				for (int m = 0; m < getting_items.length; m++) {
					getting_items[m] &= 0xfffffffd;
				}
				gamestatus = 58;
				loadbinnum = -1;
				mouse[0] = 17;
				mouse[1] = 28;
				mouse[2] = 1;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				leftPress = true;
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				rightPress = true;
			} else if (keyCode == -6) {
				gamestatus = 80;
				select = 0;

			} else if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 56: // action choice on the current goods
			if (keyCode == -3 || keyCode == KEY_NUM4) {
				select--;
				if (select < 0)
					select = 2;
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				select++;
				if (select > 2)
					select = 0;
			}
			if (keyCode == KEY_NUM5) {
				centerPress = true;
				if (select == 0) {
				// Goods 23 changes screen only while bit 1 of items[30] is set. Otherwise it falls
				// through to the examine text.
				if (CurrentGoods == 23 && ((items[30] >> 1) & 0x01) == 1) {
						mouse[0] = 60;
						mouse[1] = 60;
						CurrentScreen = 8;
						changeScreen(CurrentScreen, true);
						gamestatus = 55;
					} else if (CurrentGoods == 26 && CurrentScreen == 3) {
						mouse[0] = 60;
						mouse[1] = 60;
						CurrentScreen = 5;
						changeScreen(CurrentScreen, true);
						gamestatus = 55;
					} else if (CurrentGoods == 26 && CurrentScreen == 5) {
						mouse[0] = 60;
						mouse[1] = 60;
						CurrentScreen = 3;
						changeScreen(CurrentScreen, true);
						gamestatus = 55;
					} else {
						gamestatus = 57;
						goodsOrItems = true;
						getItemCounter = 0;
						page = 0;
						loadbin = false;
					}
				} else if (select == 1) {
					// These goods just return to the scene. Goods 19 toggles the blind, and any
					// other goods opens the item list.
					if (CurrentGoods == 1 || CurrentGoods == 20
							|| CurrentGoods == 23 || CurrentGoods == 26
							|| CurrentGoods == 27 || CurrentGoods == 24 || CurrentGoods == 28) {
						gamestatus = 55;
						mouse[0] = 60;
						mouse[1] = 60;
					} else if (CurrentGoods != 19) {
						for (int m = 0; m < getting_items.length; m++) {
							getting_items[m] &= 0xfffffffd;
						}
						gamestatus = 58;
						loadbinnum = -1;
						goodsOrItems = true;
						mouse[0] = 17;
						mouse[1] = 28;
						mouse[2] = 1;
					} else { // goods 19 toggles the blind
						if (blind == 0) {
							// The blind opens to state 2 when time already equals timeTools, and
							// to state 1 otherwise.
							if (time == timeTools) {
								blind = 2;
							} else {
								blind = 1;
							}
							items[20] = setBit3(0, 0, 1, 0, 0, 1);
							items[23] = setBit3(0, 0, 1, 1, 0, 1);
						} else if (blind == 1 || blind == 2) {
							blind = 0;
							items[20] = setBit3(0, 0, 0, 0, 0, 1);
							items[23] = setBit3(0, 0, 1, 0, 0, 1);
						}
						changeScreen(CurrentScreen, false);
						gamestatus = 55;
						mouse[0] = 60;
						mouse[1] = 60;
					}
				} else if (select == 2) {
					gamestatus = 55;
					mouse[0] = 60;
					mouse[1] = 60;
				}

			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 57:
			if (keyCode == KEY_NUM5) {
				centerPress = true;
				page++;

				// The test is >= rather than ==, so event() also runs on any further press past
				// the last page.
				if (page >= totlePages + 1) {
					event();
				}
			}

			if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 58: // item list
			if (keyCode == KEY_NUM5) {
				centerPress = true;
				mouseClick_in_item();
			}
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
				page--;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
				page++;
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				leftPress = true;
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				rightPress = true;
			}
			if (keyCode == KEY_STAR) {
				gamestatus = 55;
				mouse[0] = 60;
				mouse[1] = 60;
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 59:
			// Pressing 5 cuts the counter back to its hundred while the low two digits are below
			// 90, so 147 becomes 100.
			if (keyCode == KEY_NUM5 && getItemCounter % 100 < 90) {
				getItemCounter = (getItemCounter / 100) * 100;
			}

			break;
		case 60:

			if (keyCode == KEY_NUM5) {
				centerPress = true;
				page++;
				if (page == totlePages + 1) {
					// think_suf picks the state that follows the last text page.
					if (think_suf == 1) {
						gamestatus = 61;
					} else if (think_suf == 3 || think_suf == 8
							|| think_suf == 10 || think_suf == 13
							|| think_suf == 15 || think_suf == 17
							|| think_suf == 20 || think_suf == 21
							|| think_suf == 22) {
						gamestatus = 59;
						getItemCounter = 100;
					} else {
						gamestatus = 55;
						mouse[0] = 60;
						mouse[1] = 60;
					}
				}
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 61: // book arrangement puzzle

			if (keyCode == KEY_NUM0) {//exit
				gamestatus = 55;
				mouse[0] = 60;
				mouse[1] = 60;
			}

			if (keyCode == -6) {
				// Two book orders are accepted, and only while bit 1 of items[32] is clear. Both
				// branches rewrite items[32]. The second order also changes items[22] and sets
				// flow to 2.
				if ((arrangeBook == setBit1(5, 1, 4, 2, 3))
						&& ((items[32] >> 1) & 0x01) == 0) {
					kickItem(31);
					items[29] = setBit3(0, 0, 1, 0, 1, 1);
					items[32] = setBit3(1, 1, 1, 0, 0, 1);
					flow = 1;
					getting_items[suf] = setBit2(15 + suf * 20, 23, 32, 27, 0,
							1);
					suf++;
					gamestatus = 60;
					loadbin = false;
					think_suf = 21;
					page = 0;
				} else if ((arrangeBook == setBit1(3, 2, 4, 1, 5))
						&& ((items[32] >> 1) & 0x01) == 0) {

					kickItem(31);
					items[29] = setBit3(0, 0, 1, 0, 1, 1);
					items[32] = setBit3(1, 1, 1, 0, 0, 1);
					items[22] = setBit3(0, 0, 1, 0, 0, 1);
					flow = 2;
					getting_items[suf] = setBit2(15 + suf * 20, 23, 32, 27, 0,
							1);
					suf++;
					gamestatus = 60;
					loadbin = false;
					think_suf = 21;
					page = 0;
				} else {
					gamestatus = 60;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// The cursor stays within 0..3 because the swap also touches index arrangeTools+1,
				// and the largest index is 4.
				arrangeTools--;
				if (arrangeTools < 0) {
					arrangeTools = 0;
				}
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				arrangeTools++;
				if (arrangeTools > 3) {
					arrangeTools = 3;
				}
			}

			if (keyCode == KEY_NUM5) {
				// swap the selected book with its right neighbour
				int arrange[] = getBit1(arrangeBook);
				int temp = arrange[arrangeTools];
				arrange[arrangeTools] = arrange[arrangeTools + 1];
				arrange[arrangeTools + 1] = temp;
				arrangeBook = setBit1(arrange[0], arrange[1], arrange[2],
						arrange[3], arrange[4]);
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 62: // light password lock
			// The top field holds the selected digit (0..2) and is read from bit 9, while setBit
			// is passed 10. Each 3-bit digit is read from bit number1*3, while setBit is passed
			// number1*3+1. Reads and writes must stay in step.
			int number1 = ((lightPasswordTools >> 9) & 0x03);
			int tempPassword = lightPasswordTools >> (number1 * 3);
			int password_select = tempPassword & 0x07;
			if (keyCode == KEY_NUM0) {
				gamestatus = 55;
				mouse[0] = 60;
				mouse[1] = 60;
				loadItemImg();
			}
			if (keyCode == -6) {

				// Only the three 3-bit digits, the low 9 bits, are compared with lightPassword.
				if ((lightPasswordTools & 0x01FF) == (lightPassword & 0x01FF)) {
					blind = 2;
					showPassword = true;
					gamestatus = 55;
					mouse[0] = 60;
					mouse[1] = 60;
					loadItemImg();
				} else {
					showPassword = false;
					// A wrong code restores the blind from bit 3 of items[23].
					if (((items[23] >> 3) & 1) == 1) {
						blind = 1;
					} else {
						blind = 0;
					}
					changeScreen(CurrentScreen, false);
					loadItemImg();
					gamestatus = 60;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// Digits are clamped to 0..5 rather than wrapped.
				password_select--;
				if (password_select <= 0) {
					password_select = 0;
				}
				lightPasswordTools = setBit(lightPasswordTools, number1 * 3 + 1,
						3, password_select);
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				password_select++;
				if (password_select >= 5) {
					password_select = 5;
				}
				lightPasswordTools = setBit(lightPasswordTools, number1 * 3 + 1,
						3, password_select);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				number1++;
				if (number1 >= 2) {
					number1 = 2;
				}
				lightPasswordTools = setBit(lightPasswordTools, 10, 2, number1);
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				number1--;
				if (number1 <= 0) {
					number1 = 0;
				}
				lightPasswordTools = setBit(lightPasswordTools, 10, 2, number1);
			}

			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 63: // time setting
			// timeTools packs four 5-bit fields in bits 0..19. The selected field index is read
			// from bit 20, while setBit is passed 21 with a width of 3.
			int timetemp1 = ((timeTools >> 20) & 0x1f);
			int timetemp2 = timeTools >> (timetemp1 * 5);
			int timetemp3 = timetemp2 & 0x1f;
			if (keyCode == KEY_NUM0) {
				gamestatus = 55;
				mouse[0] = 60;
				mouse[1] = 60;
				loadItemImg();
			} else if (keyCode == -6) {
				// Success needs all four fields to equal time and box_move_count to be exactly 18.
				if ((timeTools & 0xfffff) == (time & 0xfffff)
						&& (box_move_count == 18)) {
					playSound(4);
					items[24] = setBit3(0, 1, 0, 0, 0, 1);
					items[21] = setBit3(0, 0, 1, 0, 0, 1);
					kickItem(57);
					gamestatus = 65;
				} else {
					loadItemImg();
					gamestatus = 60;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}
				loadItemImg();
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// The field cursor wraps within 0..3.
				timetemp1--;
				if (timetemp1 < 0) {
					timetemp1 = 3;
				}
				timeTools = setBit(timeTools, 21, 3, timetemp1);
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				timetemp1++;
				if (timetemp1 > 3) {
					timetemp1 = 0;
				}
				timeTools = setBit(timeTools, 21, 3, timetemp1);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				// Each field's limit depends on the others. Field 0 wraps within 0..1 while field
				// 1 is at most 2, and is forced to 0 otherwise. Field 1 wraps within 0..2 when
				// field 0 is 1, and within 0..9 when field 0 is 0. Field 2 wraps within 0..6 and
				// field 3 within 0..9. For example, with field 0 at 1, raising field 1 from 2
				// wraps it to 0.
				timetemp3++;
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) <= 2
						&& timetemp3 > 1) {
					timetemp3 = 0;
				}
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) > 2) {
					timetemp3 = 0;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 1 && timetemp3 > 2) {
					timetemp3 = 0;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 0 && timetemp3 > 9) {
					timetemp3 = 0;
				}
				if (timetemp1 == 2 && timetemp3 > 6) {
					timetemp3 = 0;
				}
				if (timetemp1 == 3 && timetemp3 > 9) {
					timetemp3 = 0;
				}
				timeTools = setBit(timeTools, timetemp1 * 5 + 1, 5, timetemp3);
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				timetemp3--;
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) <= 2
						&& timetemp3 < 0) {
					timetemp3 = 1;
				}
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) > 2) {
					timetemp3 = 0;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 1 && timetemp3 < 0) {
					timetemp3 = 2;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 0 && timetemp3 < 0) {
					timetemp3 = 9;
				}
				if (timetemp1 == 2 && timetemp3 < 0) {
					timetemp3 = 6;
				}
				if (timetemp1 == 3 && timetemp3 < 0) {
					timetemp3 = 9;
				}
				timeTools = setBit(timeTools, timetemp1 * 5 + 1, 5, timetemp3);
			}

			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 64: // coffer code

			// cofferPasswordTools packs 5-bit digit fields with the cursor index above bit 20,
			// written through setBit at 21.
			int code1 = ((cofferPasswordTools >> 20) & 0x1f);
			int code2 = cofferPasswordTools >> (code1 * 5);
			int code3 = code2 & 0x1f;
			if (keyCode == KEY_NUM0) {
				// KEY_NUM0 steps the cursor back one field. From field 0 it leaves the lock.
				if (--code1 < 0) {
					gamestatus = 55;
					mouse[0] = 60;
					mouse[1] = 60;
					loadItemImg();
				} else {
					cofferPasswordTools = setBit(cofferPasswordTools, 21, 3,
							code1);
				}

			}
			// 53 is the KEY_NUM5 code. The code is checked only when the cursor has just reached
			// 4, and only the low 20 bits, fields 0..3, are compared. From cursor 4, a further
			// press reaches 5, which is not stored, and no check runs.
			if (keyCode == 53 || keyCode == -6) {
				if (++code1 < 5) {
					cofferPasswordTools = setBit(cofferPasswordTools, 21, 3,
							code1);
				}
				if (code1 == 4) {

					if ((cofferPasswordTools & 0xfffff) == (cofferPassword & 0xfffff)) {
						gamestatus = 70;
						playSound(6);
						dialog_count = 0;
						page=0;
						loadMenuImg();
					}
				else {
					loadItemImg();
					gamestatus = 60;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}

				}

			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// Coffer digits wrap around the range 0..9.
				if (--code3 < 0) {
					code3 = 9;
				}
				cofferPasswordTools = setBit(cofferPasswordTools,
						code1 * 5 + 1, 5, code3);
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				if (++code3 > 9) {
					code3 = 0;
				}
				cofferPasswordTools = setBit(cofferPasswordTools,
						code1 * 5 + 1, 5, code3);
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 70:

			if (keyCode == KEY_NUM5) {
				page++;
				if (page == totlePages + 1) {
					if (dialog_count < 100) {
						dialog_count = 100;
					} else if (dialog_count < 200) {
						dialog_count = 200;
					} else if (dialog_count < 300) {
						dialog_count = 300;
					} else if (dialog_count < 400) {
						dialog_count = 400;
					} else if (dialog_count < 500) {
						dialog_count = 500;
					} else if (dialog_count < 600) {
						dialog_count = 600;
					} else if (dialog_count < 700) {
						dialog_count = 700;
					} else if (dialog_count < 800) {
						dialog_count = 800;
					}

				}
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = 81;
			}
			break;
		case 80: // in-game menu
			if (keyCode == -6) {
				switch (select) {
				case 0:
					gamestatus = 55;
					mouse[0] = 60;
					mouse[1] = 60;
					break;
				case 1:

					helpfrom = 1;
					page = 0;
					gamestatus = 31;
					break;
				case 2:
					loadMenuImg();
					gamestatus = 5;
					dialog_count = 0;

					break;
				case 3:
					saveGame();
					gamestatus = 55;

					break;
				case 4:
					prosecutor.exitgame();

					break;
				}
				// select resets to 0 after any soft-key choice in this menu.
				select = 0;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				select--;
				if (select < 0) {
					select = 4;
				}
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				select++;
				if (select > 4) {
					select = 0;
				}
			}
			break;
		case 81: // paused
			if (keyCode == -7) {
				// Resuming from state 20 goes to state 5 instead. Every press flag is cleared on
				// resume.
				if (gamestatus_pause == 20)
					gamestatus = 5;
				else
					gamestatus = gamestatus_pause;
				upPress = false;
				downPress = false;
				leftPress = false;
				rightPress = false;
				centerPress = false;
			}
			break;
		}
	}

	// Builds a random order of the five books, each number 1..5 used once.
	private int randBook() {
		int randBooks[] = new int[5];
		for (int m = 0; m < 5; m++) {
			randBooks[m] = 0;
			// A slot is redrawn until its value differs from all earlier slots. The loop therefore
			// ends only if MATH_RAND(5)+1 can reach every value from 1 to 5.
			while (true) {
				boolean exist = false;
				randBooks[m] = MATH_RAND(5) + 1;
				for (int k = 0; k < m; k++) {
					if (randBooks[m] == randBooks[k]) {
						exist = true;
					}
				}
				if (!exist) {
					break;
				}
			}
		}
		return setBit1(randBooks[0], randBooks[1], randBooks[2], randBooks[3],
				randBooks[4]);
	}

}
