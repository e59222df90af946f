/*
 * Models one on-map character: its stats, an inventory of ItemInfo whose entry sprites are drawn
 * in layers, name badges, and its per-tick motion. Each tick, update advances the sparkle
 * particles, retries a deferred inventory sort and reports arrival. It then steps along the BFS
 * path that computePath stored in pathCells and calls updateMovement. updateMovement consumes
 * queued PathSteps, resolves paired actions between the characters in targetId and linkId, and
 * applies motion, jumps, attack timers and chat messages before super.update. handleInput turns
 * held keys into moves for the local player and sends positions through WorldScreen; path buffers
 * must exist before computePath runs, which walkToDestination ensures.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public final class Character extends Actor {
    /**
     * Column index into stateFrames, kept in 0..9 by updateMovement; it starts at a random value
     * so characters don't animate in step.
     */
    private byte animFrame;
    public int[] values;
    /**
     * Changed only through syncStats here, which also shows the difference as floating text.
     */
    public int coins;
    /**
     * Rebuilt by setValue from the formatted values[0] plus a suffix; setDisplayValue and
     * syncStats leave it unchanged.
     */
    public String label;
    /**
     * Higher skill shortens the random cooldown range in updateMovement and widens the cooldown
     * window in which paintSprite adds entry 606.
     */
    public byte skill;
    /**
     * ItemInfo entries drawn in list order, so sortItems' ordering by entry unit sets the
     * layering; equipItem keeps at most one item per unit.
     */
    public Vector inventory;
    /**
     * PendingEvent list; an event fires when its tick equals eventTicks, which then restarts, so
     * each tick is counted from the previous event.
     */
    public Vector pendingEvents;
    /**
     * PathSteps consumed one per arrival in updateMovement. A step whose x and y are both -1 (with
     * no lift) carries a state code; otherwise its code becomes the facing.
     */
    public Vector moveQueue;
    /**
     * Together with linkId, names the two characters of a paired action; only the character whose
     * id equals targetId runs the action, and -1 means no pairing.
     */
    public int targetId;
    public int linkId;
    public int pairId;
    public String shortName;
    public String caption;
    /**
     * Raw experience total; setLevelExp derives level and progress from it.
     */
    public int totalExp;
    public boolean frozen;
    public boolean active;
    public byte mode;
    /**
     * Random length, 10 or more ticks, of the idle hopping run that idleTicks counts toward.
     */
    private byte maxTicks;
    /**
     * Percent of the way into the current level, computed by setLevelExp.
     */
    public byte progress;
    public byte rank;
    /**
     * Direction restored when the move queue runs dry, and also set when a path step snaps the
     * character to its target.
     */
    public byte facing;
    public short maxLife;
    public short level;
    /**
     * Set when sortItems meets an entry with index -1 or throws; update retries the sort on frames
     * where frameCount % 20 is 10.
     */
    private boolean needsSort;
    /**
     * Set on the local player when a path reaches its last step; while set, a path step that lands
     * on a seat tile ends the walk.
     */
    private boolean moving;
    /**
     * Current action code: 0 is none and -5 is walking a path; -2 and 11 run with partner through
     * attackTimer, and -3, 9 and 12 are resolved between paired characters.
     */
    public int action;
    /**
     * -1 means idle hopping is off; startJump sets it to 0 and updateMovement counts it up in
     * state 0.
     */
    public int idleTicks;
    /**
     * Ticks a horizontal key has been held. Movement starts once it exceeds 2, so a press toward a
     * new side only turns for three ticks; pressing toward the current facing jumps it straight to
     * 3.
     */
    private int holdCount;
    /**
     * Entry id drawn instead of any unit-40 item when not 4; 4 is also what blinking switches to.
     */
    public short sprite;
    /**
     * Blink counter for sprites 7, 9 and 11; 0 means no blink is running.
     */
    public short animCount;
    public short savedSprite;
    /**
     * Width of the full name in smallFont, used to place icons on either side of the name.
     */
    private short nameWidth;
    /**
     * Counts down once per tick and is reloaded to 10 + random(70) / (skill + 1) when it reaches 0
     * or less.
     */
    private short cooldown;
    /**
     * -1 when unset; holds the id given to setRespawn or the last item removed by
     * removeEmptyItems.
     */
    public short dropped;
    public short bonus;
    /**
     * Entry ids of icons drawn beside the name; -1 hides each.
     */
    public short leftIcon;
    public short waitCount;
    public short maxClimb;
    public short rightIcon;
    public short badgeIcon;
    /**
     * Heading toward the target from Geometry.angle, with y negated so that up is positive.
     */
    private int turnAngle;
    public byte badge;
    public boolean hidden;
    /**
     * Frames for the badge drawn after the name, selected by badge.
     */
    public static SpriteSheet iconSheet;
    public byte jumpCount;
    public byte lastDirection;
    public short maxHp;
    public short patience;
    public short hitCount;
    public short flashTimer;
    public short money;
    public short manaMax;
    public short timeLeft;
    /**
     * Lift of the PathStep being walked; climbing only ends on arrival when this is 0.
     */
    private short stepLift;
    /**
     * Other character in a -2 or 11 action; cleared when attackTimer runs out.
     */
    public Character partner;
    /**
     * Two frames alternated every three frames while a -2 action's timer runs.
     */
    public static SpriteSheet effectSheet;
    /**
     * Frames for the sparkle particles.
     */
    public static SpriteSheet uiSheet;
    /**
     * Ticks left of a partner action; reaching 0 applies the final sprites and ends the action for
     * both.
     */
    private byte attackTimer;
    /**
     * Three rising particles, created for action 11 and cleared with the partner.
     */
    private Sparkle sparkle;
    /**
     * Chat lines shown in turn, each for 40 ticks, through a new bubble every tick.
     */
    public String[] messages;
    private int messageIndex;
    // body frame per state (row) and animation step (column)
    private static byte[][] stateFrames = {{0, 0, 0, 0, 0, 1, 1, 1, 1, 1},{0, 0, 0, 0, 0, 2, 2, 2, 2, 2},{3, 3, 3, 3, 3, 3, 3, 3, 3, 3},{4, 4, 4, 4, 4, 4, 4, 4, 4, 4},{5, 5, 5, 5, 5, 5, 5, 5, 5, 5},{6, 6, 6, 6, 6, 6, 6, 6, 6, 6},{7, 7, 7, 7, 7, 7, 7, 7, 7, 7},{8, 8, 8, 8, 8, 8, 8, 8, 8, 8},{9, 9, 9, 9, 9, 9, 9, 9, 9, 9},{10, 10, 10, 10, 10, 10, 10, 10, 10, 10},{11, 11, 11, 11, 11, 11, 11, 11, 11, 11},{12, 12, 12, 12, 12, 12, 12, 12, 12, 12},{13, 13, 13, 13, 13, 13, 13, 13, 13, 13},{14, 14, 14, 14, 14, 14, 14, 14, 14, 14},{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}};
    /**
     * Indexed by direction, so direction must be 0, 1 or 2 when badges are drawn.
     */
    private static byte[] iconOffsets = {-3, 0, 1};
    /**
     * Ticks since the last pending event fired.
     */
    public short eventTicks;
    /**
     * Indexed [column][row]; true means the tile is blocked or has already been queued by the
     * search.
     */
    public boolean[][] visited;
    /**
     * BFS queue of packed cells (row << 8) + column in visit order; bfsParent at the same index
     * holds the packed cell it was reached from.
     */
    private short[] bfsQueue;
    private short[] bfsParent;
    /**
     * Path from the goal (index 0) back to the start; pathStep walks it downward.
     */
    private short[] pathCells;
    /**
     * Index into pathCells of the cell being walked to; -1 or 0 once a walk is finished.
     */
    public int pathStep;
    /**
     * Walk goal in scaled units (tile units times UiScreen.scale); its code is cleared when a walk
     * starts.
     */
    public PathStep destination;

    /**
     * Defaults: sprite 4, no icons or badge, idle hopping off, no action. The random animFrame and
     * maxTicks keep characters out of step with one another.
     */
    public Character() {
        // Index 0 holds the main value, 2 the second value, and 3 the alternate shown when
        // WorldScreen.useAltValue is set.
        this.values = new int[]{0, -1, 0, 0};
        this.label = "";
        this.moveQueue = new Vector();
        this.inventory = new Vector();
        this.active = false;
        this.mode = (byte)-1;
        this.needsSort = false;
        this.moving = false;
        this.action = 0;
        this.idleTicks = -1;
        this.holdCount = 0;
        this.sprite = 4;
        this.animCount = 0;
        this.dropped = -1;
        this.leftIcon = -1;
        this.maxClimb = 0;
        this.rightIcon = -1;
        this.badgeIcon = -1;
        this.turnAngle = 0;
        this.badge = (byte)-1;
        this.jumpCount = 0;
        this.lastDirection = (byte)-1;
        this.maxHp = (short)1000;
        this.patience = (short)300;
        this.hitCount = 0;
        this.flashTimer = 0;
        this.money = (short)1000;
        this.manaMax = (short)1000;
        this.attackTimer = 0;
        this.eventTicks = 0;
        this.pathStep = 0;
        this.kind = 0;
        this.height = 42;
        this.animFrame = (byte)Geometry.random(9);
        this.maxTicks = (byte)(Geometry.random(30) + 10);
    }

    public final int getValue() {
        return this.values[0];
    }

    /**
     * Changes values[0] whatever useAltValue is and refreshes label, which setDisplayValue does
     * not do.
     */
    public final void setValue(int value) {
        this.values[0] = value;
        this.label = new StringBuffer(String.valueOf(MainCanvas.formatNumber(this.values[0]))).append(ConstantStrings.valueSuffix).toString();
    }

    public final int getDisplayValue() {
        return WorldScreen.useAltValue ? this.values[3] : this.values[0];
    }

    /**
     * Writes the same slot getDisplayValue reads, values[3] under useAltValue and values[0]
     * otherwise.
     */
    public final void setDisplayValue(int value) {
        if(WorldScreen.useAltValue) {
            this.values[3] = value;
        } else {
            this.values[0] = value;
        }

    }

    public final void setSecondValue(int value) {
        this.values[2] = value;
    }

    /**
     * Draws only when within 15 units horizontally of the camera's view, not locked, and not while
     * GameClock is the current screen in a gameMode above 0. Layers go shadow, inventory entries,
     * badges, sparkle, attack effect, then the Actor's own drawing.
     */
    public final void paintSprite(Graphics g) {
        // World units are multiplied by scale before comparing with camera pixels; with scale 2
        // and x 100 the character spans 170..230 and is drawn if that overlaps camera x to x +
        // screenWidth.
        if((this.x + 15) * UiScreen.scale >= Camera.getInstance().x && (this.x - 15) * UiScreen.scale <= Camera.getInstance().x + MainCanvas.screenWidth && !this.locked && (MainCanvas.gameMode <= 0 || MainCanvas.currentScreen != GameClock.getInstance())) {
            // State 14 drops the shadow and limits the items drawn to units 30, 40 and 50.
            if(this.state != 14) {
                g.drawImage(World.shadowImage, (this.x + (this.direction == Actor.LEFT?2:-2)) * UiScreen.scale, (this.y - 1) * UiScreen.scale, 3);
            }

            int itemCount = this.inventory.size();
            boolean drawExtra = false;

            for(int i = 0; i < itemCount; ++i) {
                AnimSprite entry;
                if((entry = RecordSaveStore.getEntryDef(((ItemInfo)this.inventory.elementAt(i)).itemId)) != null && (this.state != 14 || entry.unit == 30 || entry.unit == 40 || entry.unit == 50)) {
                    // A unit-40 item is replaced by the sprite's entry when sprite isn't 4. With
                    // sprite 4 and cooldown below 1 + skill, entry 606 is drawn right after it;
                    // with skill 0 that happens only on ticks where cooldown has reached 0.
                    if(entry.unit == 40) {
                        if(this.sprite != 4) {
                            entry = RecordSaveStore.getEntryDef(this.sprite);
                        } else if((this.sprite == 4 || this.sprite == 6) && this.cooldown < 1 + this.skill) {
                            drawExtra = true;
                        }
                    }

                    // In scenes 24 and 53 an entry is drawn only if its unit passes isValidLevel
                    // or is 52; the same filter applies to entry 606.
                    if(World.sceneId != 24 && World.sceneId != 53 || RecordSaveStore.isValidLevel(entry.unit) || entry.unit == 52) {
                        // The vertical position adds jumpY, offsetY and elevation, so items follow
                        // hops, seat offsets and climbing.
                        entry.draw(g, this.frame, this.x * UiScreen.scale, (this.y + this.jumpY + this.offsetY + this.elevation) * UiScreen.scale, this.direction);
                        if(drawExtra) {
                            drawExtra = false;
                            AnimSprite extra = RecordSaveStore.getEntryDef((short)606);
                            if(World.sceneId != 24 && World.sceneId != 53 || RecordSaveStore.isValidLevel(extra.unit) || extra.unit == 52) {
                                extra.draw(g, this.frame, this.x * UiScreen.scale, (this.y + this.jumpY + this.offsetY + this.elevation) * UiScreen.scale, this.direction);
                            }
                        }
                    }
                }
            }

            // Badges are drawn for everyone when options[0] is 0 and otherwise only for the
            // focused character, never in scene 24.
            if((PlayerData.getInstance().options[0] == 0 || this == World.focused) && World.sceneId != 24) {
                this.paintBadges(g, this.x * UiScreen.scale, (this.y + this.elevation) * UiScreen.scale - UiScreen.fontHeight);
            }

            if(this.sparkle != null) {
                Sparkle particles = this.sparkle;
                // kinds cycles 0..5, so kinds / 3 picks frame 0 or 1 and holds each for three
                // ticks.
                for(int p = 0; p < 3; ++p) {
                    uiSheet.drawFrame(particles.kinds[p] / 3, (particles.baseX + particles.xOffsets[p]) * UiScreen.scale, (particles.baseY + particles.yOffsets[p]) * UiScreen.scale, 0, 3, g);
                }
            }

            // Effect shown only while a -2 action's timer is running.
            if(this.attackTimer > 0 && this.action == -2) {
                effectSheet.drawFrame(MainCanvas.frameCount % 6 >= 3?0:1, this.x * UiScreen.scale, this.y * UiScreen.scale - this.height / 2, 0, 3, g);
            }

            super.paintSprite(g);
        }

    }

    /**
     * Draws at an already scaled pixel position with no culling, scene filter or state 14 limits;
     * it skips the inventory when it is null.
     */
    public final void paintAt(Graphics g, int px, int py, boolean showBadges) {
        g.drawImage(World.shadowImage, px + (this.direction == Actor.LEFT?2:-2), py - 1, 3);
        if(this.inventory != null) {
            int itemCount = this.inventory.size();

            for(int i = 0; i < itemCount; ++i) {
                AnimSprite entry;
                if((entry = RecordSaveStore.getEntryDef(((ItemInfo)this.inventory.elementAt(i)).itemId)) != null) {
                    // As in paintSprite, a non-default sprite stands in for the unit-40 item.
                    if(entry.unit == 40 && this.sprite != 4) {
                        entry = RecordSaveStore.getEntryDef(this.sprite);
                    }

                    entry.draw(g, this.frame, px, py, this.direction);
                }
            }
        }

        if(showBadges) {
            this.paintBadges(g, px, py - UiScreen.fontHeight);
        }

        super.paintSprite(g);
    }

    /**
     * Lays out, left to right, the left icon, the name centred on px, then the right icon and
     * badge past half the name width. All are relative to a top edge raised by height and lowered
     * by jump and seat offsets.
     */
    public final void paintBadges(Graphics g, int px, int py) {
        int iconShift = 0;
        int top = py - this.height * UiScreen.scale + (this.jumpY + this.offsetY) * UiScreen.scale;
        if(this.leftIcon != -1) {
            iconShift = 7;
            RecordSaveStore.drawEntryImage(g, this.leftIcon, px + iconOffsets[this.direction] * UiScreen.scale - this.nameWidth / 2, top + UiScreen.fontHeight / 2, 3);
        }

        // Example with scale 1, direction 0 and a left icon: px moves by -3 + 7 = 4, so the name
        // centre sits 4 pixels right.
        px += (iconOffsets[this.direction] + iconShift) * UiScreen.scale;
        if(this.rightIcon != -1) {
            RecordSaveStore.drawEntryImage(g, this.rightIcon, px + this.nameWidth / 2 + 6 * UiScreen.scale, top + UiScreen.fontHeight / 2, 3);
        }

        if(this.badge != -1) {
            // The badge is one unit further right than the right icon and sits 3 pixels below top.
            iconSheet.drawFrame(this.badge, px + this.nameWidth / 2 + 7 * UiScreen.scale, top + 3, 0, 3, g);
        }

        // The local player's name uses smallFont and everyone else's uses captionFont; nameWidth
        // is always measured with smallFont.
        if(this.id == GameMidlet.player.id) {
            MainCanvas.smallFont.drawString(g, this.name, px, top, 2);
        } else {
            MainCanvas.captionFont.drawString(g, this.name, px, top, 2);
        }

    }

    public final void setLevelExp(int exp) {
        this.totalExp = exp;

        // level n needs n * 100 points; what is left over is the progress into the current level
        int lvl;
        // Level n needs n * 100 points. For example, 250 points takes 100 for level 1 and leaves
        // 150, less than the 200 needed for level 2, so level is 2.
        for(lvl = 1; exp - lvl * 100 >= 0; ++lvl) {
            exp -= lvl * 100;
        }

        this.level = (byte)lvl;
        // For 250 points the loop leaves 150 of the 200 needed for level 2, so progress is 150 *
        // 100 / 200 = 75.
        this.progress = (byte)(exp * 100 / (lvl * 100));
    }

    /**
     * Creates the list when it is null, so it can be used on a character whose inventory was
     * cleared.
     */
    public final void addItem(ItemInfo item) {
        if(this.inventory == null) {
            this.inventory = new Vector();
        }

        this.inventory.addElement(item);
    }

    public final void setName(String newName) {
        this.name = newName;
        // Names longer than 7 characters keep their first 6 plus a suffix. nameWidth is still
        // measured on the full name.
        if(newName.length() > 7) {
            this.shortName = new StringBuffer(String.valueOf(newName.substring(0, 6))).append(StringDecoder.decode("ur", 123)).toString();
        } else {
            this.shortName = newName;
        }

        this.nameWidth = (short)MainCanvas.smallFont.measureString(newName);
    }

    /**
     * Re-sorts the inventory so drawing follows unit order.
     */
    public final void onResourcesLoaded() {
        this.sortItems();
    }

    public final void setSprite(int newSprite) {
        this.sprite = (short)newSprite;
    }

    /**
     * Order each tick: particles, deferred sort, arrival report, next path cell, updateMovement
     * (which ends with super.update), then pending events.
     */
    public final void update() {
        if(this.sparkle != null) {
            Sparkle particles = this.sparkle;
            for(int p = 0; p < 3; ++p) {
                // Each particle rises 1 per tick and restarts at 0 after passing -60.
                particles.yOffsets[p]--;
                if(particles.yOffsets[p] < -60) {
                    particles.yOffsets[p] = 0;
                    // lifetimes restarts at 6 on wrap and drops by one on each turn, so it can't
                    // go below 0.
                    particles.lifetimes[p] = 6;
                }

                particles.kinds[p]++;
                if(particles.kinds[p] == 6) {
                    particles.kinds[p] = 0;
                }

                // directions is 1 or -1, so particles sway 2 units per tick.
                particles.xOffsets[p] += particles.directions[p] << 1;
                if(particles.directions[p] == 1) {
                    if(particles.xOffsets[p] > 10 - Geometry.abs(particles.yOffsets[p] / 10)) {
                        particles.directions[p] = -1;
                        if(particles.lifetimes[p] > 0) {
                            particles.lifetimes[p]--;
                        }
                    }
                } else {
                    if(particles.xOffsets[p] < -(10 - Geometry.abs(particles.yOffsets[p] / 10))) {
                        particles.directions[p] = 1;
                    }

                    if(particles.lifetimes[p] > 0) {
                        particles.lifetimes[p]--;
                    }
                }
            }
        }

        // Retries a sort that was flagged as incomplete, once every 20 frames.
        if(this.needsSort && MainCanvas.frameCount % 20 == 10) {
            this.sortItems();
        }

        if(this.active) {
            // An active character that is not the host or guest of a running event, has an empty
            // queue and sits on its target is reported every tick. If it was selected, the
            // selection and focus are cleared.
            if((!WorldScreen.inEvent || this.id != WorldScreen.hostId && this.id != WorldScreen.guestId) && this.moveQueue.size() == 0 && this.x == this.targetX && this.y == this.targetY) {
                World.onArrived(this);
                if(WorldScreen.selected != null && WorldScreen.selected.id == this.id) {
                    WorldScreen.selected = null;
                    World.focused = null;
                }
            }
        }

        // Each arrival while walking a path moves pathStep one cell nearer the goal; dropping
        // below 0 ends the walk and, for the local player, clears walkDirection.
        if(this.targetX == this.x && this.targetY == this.y && this.pathStep >= 0) {
            --this.pathStep;
            if(this.pathStep < 0) {
                this.pathStep = -1;
                this.moving = false;
                this.action = 0;
                if(this == GameMidlet.player) {
                    World.walkDirection = -1;
                }
            } else {
                // This converts a packed cell to its tile centre. With tileSize 24, cell (3 << 8)
                // + 5 gives (132, 84).
                int nextX = (this.pathCells[this.pathStep] & 255) * World.tileSize + World.tileSize / 2;
                int nextY = (this.pathCells[this.pathStep] >> 8) * World.tileSize + World.tileSize / 2;
                // At index 1 the exact destination point replaces the next tile centre, and
                // pathStep jumps to 0, so the goal cell's centre at index 0 is never walked to.
                // This also sets the local player's moving flag, not this character's.
                if(this.pathStep == 1) {
                    GameMidlet.player.moving = true;
                    nextX = this.destination.x / UiScreen.scale;
                    nextY = this.destination.y / UiScreen.scale;
                    this.pathStep = 0;
                }

                // Others just retarget. The local player retargets only when the step isn't
                // blocked, tryMove refuses it and the next tile isn't blocking; if the step is
                // blocked or tryMove accepts it, the path is dropped.
                if(this != GameMidlet.player) {
                    this.state = 1;
                    this.setTarget(nextX, nextY);
                } else if(!this.isMoveBlocked(nextX - this.x, nextY - this.y) && !this.tryMove(nextX - this.x, nextY - this.y)) {
                    if(!World.isBlocking(World.tileAt(nextX, nextY))) {
                        this.state = 1;
                        this.setTarget(nextX, nextY);
                    }
                } else {
                    this.pathStep = 0;
                    this.resetPath();
                    this.moving = false;
                }
            }
        }

        this.updateMovement();
        // Only the first matching event fires per tick. The counter restarts at 0 and is then
        // incremented, so it reads 1 on the next tick.
        if(this.pendingEvents != null) {
            for(int i = 0; i < this.pendingEvents.size(); ++i) {
                PendingEvent e;
                if((e = (PendingEvent)this.pendingEvents.elementAt(i)).tick == this.eventTicks) {
                    this.eventTicks = 0;
                    this.sprite = e.sprite;
                    this.pendingEvents.removeElement(e);
                    break;
                }
            }

            ++this.eventTicks;
        }
    }

    /**
     * stateIndex must be below stateFrames.length (15); a negative one uses row 0.
     */
    public final void setStateFrame(int stateIndex) {
        if(stateIndex < 0) {
            this.frame = stateFrames[0][this.animFrame];
        } else {
            this.frame = stateFrames[stateIndex][this.animFrame];
        }

    }

    public final void updateMovement() {
        if(this.cooldown <= 0) {
            // Example: skill 1 and a random draw of 40 give 10 + 40 / 2 = 30 ticks.
            this.cooldown = (short)(10 + Geometry.random(70) / (this.skill + 1));
        }

        --this.cooldown;
        ++this.animFrame;
        if(this.animFrame >= 10) {
            this.animFrame = 0;
        }

        // Negative states use row 0; states of 15 or more keep the previous frame.
        if(this.state < 0) {
            this.frame = stateFrames[0][this.animFrame];
        } else if(this.state < stateFrames.length) {
            this.frame = stateFrames[this.state][this.animFrame];
        }

        // sprites 7, 9 and 11 blink with sprite 4
        if(this.animCount != 0 || this.sprite == 11 || this.sprite == 7 || this.sprite == 9) {
            if(this.animCount == 0) {
                this.savedSprite = this.sprite;
            }

            ++this.animCount;
            // Within every ten ticks, counts 6..9 show sprite 4 and the rest the saved sprite. At
            // 46 the count resets with sprite 4 showing, and because sprite is then 4 the blink
            // stops there.
            if(this.animCount % 10 > 5) {
                if(this.animCount > 45) {
                    this.animCount = 0;
                }

                this.sprite = 4;
            } else {
                this.sprite = this.savedSprite;
            }
        }

        // Motion is skipped during a jump (state 10) and for an idle local player outside the
        // WORLD screen, where handleInput moves it instead.
        if((this != GameMidlet.player || this.action != 0 || MainCanvas.currentScreen == BoardSession.WORLD) && this.state != 10) {
            // Arrival is within one speed step of the target, measured from y + elevation since
            // targets include lift.
            if(Geometry.distance(this.x, this.y + this.elevation, this.targetX, this.targetY) <= this.speed) {
                if(this.climbing && this.stepLift == 0) {
                    this.stepLift = 0;
                    this.climbing = false;
                    this.elevation = 0;
                }

                // Starts a partner action only once, while the timer is 0: -2 waits 20 ticks, and
                // 11 waits 30 with sprite 107 on both and a sparkle.
                if(this.partner != null && this.attackTimer == 0) {
                    if(this.action == -2) {
                        this.attackTimer = 20;
                    } else if(this.action == 11) {
                        this.attackTimer = 30;
                        this.sprite = 107;
                        this.partner.sprite = 107;
                        this.sparkle = new Sparkle(this, this.x, this.y);
                    }
                }

                // During a path walk the character snaps to each cell and keeps action -5 until
                // pathStep reaches 0; the local player sends every snapped position unless a popup
                // is open.
                if(this.action == -5) {
                    this.facing = this.direction;
                    this.x = this.targetX;
                    this.y = this.targetY;
                    if(this.pathStep <= 0) {
                        this.action = 0;
                    }

                    if(this == GameMidlet.player && MainCanvas.popup == null) {
                        WorldScreen.getInstance();
                        WorldScreen.sendPosition(this.x, this.y, this.direction, this.elevation);
                    }

                    if(WorldScreen.inEvent && GameMidlet.player.id == this.id) {
                        this.direction = 0;
                    }
                } else {
                    // Remote characters re-anchor their target on themselves so the arrival test
                    // holds until the queue gives a new one.
                    if(this.id != GameMidlet.player.id) {
                        this.targetX = this.x;
                        this.targetY = this.y + this.elevation;
                    }

                    // With nothing queued the walk ends and the stored facing is restored.
                    if(this.moveQueue.size() == 0) {
                        if(this.state == 1) {
                            this.state = 0;
                        }

                        this.direction = this.facing;
                    } else {
                        PathStep step = (PathStep)this.moveQueue.elementAt(0);
                        // The target includes the step's lift, so a lifted step makes the
                        // character climb.
                        this.setTarget(step.x, step.y + step.lift);
                        this.stepLift = (short)step.lift;
                        if(step.lift != 0) {
                            this.climbing = true;
                        }

                        // A state step is applied where the character stands. Leaving state 14
                        // writes tile 112 at that spot, and entering it snaps to the target and
                        // writes tile 90.
                        if(this.targetX == -1 && this.targetY == -1) {
                            this.targetX = this.x;
                            this.targetY = this.y + this.elevation;
                            if(this.state == 14) {
                                World.tiles[this.y / World.tileSize * World.mapWidth + this.x / World.tileSize] = 112;
                            }

                            this.state = (byte)step.code;
                            if(this.state == 14) {
                                this.y = this.targetY;
                                this.x = this.targetX;
                                World.tiles[this.y / World.tileSize * World.mapWidth + this.x / World.tileSize] = 90;
                            }

                            int aboveIndex;
                            // For states 2, 13 and 4 the tile one row above must be inside the
                            // map. Tile 67 there in state 4, or tile 92 at head height (10 up),
                            // sets offsetY -10, and tiles 79, 92, 90 and 54 at head height become
                            // 90.
                            if((this.state == 2 || this.state == 13 || this.state == 4) && (aboveIndex = (this.y - World.tileSize) / World.tileSize * World.mapWidth + this.x / World.tileSize) >= 0 && aboveIndex < World.tiles.length) {
                                if(this.state == 4 && World.tiles[aboveIndex] == 67) {
                                    this.offsetY = -10;
                                }

                                int headIndex = World.tileIndex(this.x, this.y - 10);
                                this.targetY = this.y;
                                if(headIndex != -1) {
                                    short tile;
                                    if((tile = World.tiles[headIndex]) == 92) {
                                        this.offsetY = -10;
                                    }

                                    if(tile == 79 || tile == 92 || tile == 90 || tile == 54) {
                                        World.tiles[headIndex] = 90;
                                    }
                                }
                            }
                        } else {
                            this.facing = (byte)step.code;
                            this.direction = this.facing;
                        }

                        // One queued step is consumed per arrival, so the queue plays back at
                        // walking pace.
                        this.moveQueue.removeElementAt(0);
                    }
                }

                // If this is the linked side and the target has gone, the action is cancelled.
                if(this.action != 0 && this.action != -5) {
                    if(this.id == this.linkId && World.findCharacter(this.targetId) == null) {
                        this.action = 0;
                        this.targetId = -1;
                    } else if(this.targetId != -1 && this.linkId != -1) {
                        Character target = World.findCharacter(this.targetId);
                        Character linked;
                        if((linked = World.findCharacter(this.linkId)) != null && target != null) {
                            // The character further right faces LEFT and the other faces 0, so the
                            // pair face each other.
                            if(linked.x > target.x) {
                                linked.direction = linked.facing = Actor.LEFT;
                                target.facing = 0;
                                target.direction = 0;
                            } else {
                                linked.facing = 0;
                                linked.direction = 0;
                                target.direction = target.facing = Actor.LEFT;
                            }

                            // Only the target side acts, after waitCount ticks, and then clears
                            // all three pairing ids.
                            if(this.id == this.targetId) {
                                if(this.waitCount > 0) {
                                    --this.waitCount;
                                } else {
                                    switch(this.action) {
                                        case -3:
                                            if(World.serverState == -1) {
                                                // The notice is only added when serverState is -1.
                                                MainCanvas.updatables.addElement(new Notice(2, 0));
                                            }

                                            this.action = 0;
                                            linked.action = 0;
                                            break;
                                        case 9:
                                            // The local player reports state 9 itself; otherwise,
                                            // if the local player waits in action 8 on this
                                            // character, state 8 is sent and its action cleared.
                                            if(this == GameMidlet.player) {
                                                WorldScreen.getInstance();
                                                WorldScreen.sendState((byte)9);
                                            } else if(GameMidlet.player.action == 8 && this.id == GameMidlet.player.targetId) {
                                                WorldScreen.getInstance();
                                                WorldScreen.sendState((byte)8);
                                                GameMidlet.player.action = 0;
                                            }

                                            WorldScreen.getInstance();
                                            WorldScreen.sendInteraction(linked);
                                            this.action = 0;
                                            linked.action = 0;
                                            break;
                                        case 12:
                                            linked.action = 0;
                                            this.action = 0;
                                            break;
                                        default:
                                            break;
                                    }

                                    this.pairId = -1;
                                    this.targetId = -1;
                                    this.linkId = -1;
                                }
                            }
                        } else {
                            // When either side is missing, any one still present is released from
                            // its action and unlocked.
                            if(target != null) {
                                target.action = 0;
                                target.locked = false;
                            }

                            if(linked != null) {
                                linked.action = 0;
                                linked.locked = false;
                            }
                        }
                    }
                }
            } else {
                this.turnAngle = Geometry.angle(this.targetX - this.x, -(this.targetY - (this.y + this.elevation)));
                // The shift by 10 divides by 1024, so the sin and cos results are used as
                // fractions of 1024 of the speed step.
                int dx = this.speed * Geometry.cos(this.turnAngle) >> 10;
                int dy = -(this.speed * Geometry.sin(this.turnAngle)) >> 10;
                // While walking a path, the local player stops and drops the path as soon as the
                // next step makes it sit or lie down.
                if(this.moving && this.action == -5 && GameMidlet.player.sitOrLieAt(this.x + dx, this.y + this.elevation + dy)) {
                    this.resetPath();
                    this.moveY = 0;
                    this.moveX = 0;
                } else {
                    this.moveX = dx;
                    this.moveY = dy;
                    this.jumpSpeed = 0;
                    this.jumpY = 0;
                    this.offsetY = 0;
                    // Facing follows horizontal motion. Any remaining offset calls standUp, which
                    // leaves seats in states 2 and 13 and home state 14.
                    this.faceToward(this.x + dx);
                    if(this.x != this.targetX) {
                        this.standUp();
                    }

                    if(this.y + this.elevation != this.targetY) {
                        this.standUp();
                    }

                    this.state = 1;
                }
            }
        }

        // While climbing, vertical motion changes elevation instead of y. The local player cannot
        // rise above maxClimb.
        if(this.climbing) {
            this.x += this.moveX;
            this.elevation += this.moveY;
            // elevation is negative when raised; with maxClimb 20, an elevation of -25 is clamped
            // to -20.
            if(this.id == GameMidlet.player.id && this.elevation < -this.maxClimb) {
                this.elevation = (short)(-this.maxClimb);
            }
        } else {
            this.x += this.moveX;
            this.y += this.moveY;
        }

        // A jump starts at -jumpPower and gains 1 per tick. With jumpPower 6 it adds -6 through 5
        // over twelve ticks, peaks at -21 and ends when jumpSpeed reaches 6; a jumpY past 28 also
        // ends it.
        this.jumpY += this.jumpSpeed;
        if(this.state == 10) {
            ++this.jumpSpeed;
        }

        if(Math.abs(this.jumpSpeed) >= this.jumpPower || Math.abs(this.jumpY) > 28) {
            this.state = 0;
            this.jumpSpeed = 0;
            this.jumpY = 0;
        }

        // Idle hopping counts only in state 0, jumping every sixth tick until idleTicks passes
        // maxTicks.
        if(this.idleTicks != -1 && this.state == 0) {
            ++this.idleTicks;
            if(this.idleTicks > this.maxTicks) {
                this.idleTicks = -1;
            } else if(this.idleTicks % 6 == 0) {
                this.startJump();
            }
        }

        if(this.state == 0) {
            this.offsetY = 0;
        }

        // A walking state with no motion this tick falls back to standing.
        if(this.state == 1 && this.moveX == 0 && this.moveY == 0) {
            this.state = 0;
        }

        // Motion is per tick; handleInput or the code above must set it again each time.
        this.moveX = 0;
        this.moveY = 0;
        if(this.attackTimer > 0) {
            --this.attackTimer;
            if(this.attackTimer == 0) {
                // When the timer ends, -2 leaves both in state 4 with sprite 20, and 11 gives both
                // sprite 12; then both actions, the partner and the sparkle are cleared.
                if(this.action == -2) {
                    this.partner.state = 4;
                    this.partner.sprite = 20;
                    this.state = 4;
                    this.sprite = 20;
                } else if(this.action == 11) {
                    this.sprite = 12;
                    this.partner.sprite = 12;
                }

                this.action = 0;
                this.partner.action = 0;
                this.partner = null;
                this.sparkle = null;
            }
        }

        if(this.messages != null) {
            // messageIndex / 40 picks the line, so three lines take 120 ticks. Ids of 2000000000
            // and up repeat the lines, while others drop them after one pass.
            this.bubble = new TextBox(100, this.messages[this.messageIndex / 40], (byte)(this.targetId >= 2000000000?1:0));
            ++this.messageIndex;
            if(this.messageIndex >= this.messages.length * 40) {
                if(this.id >= 2000000000) {
                    this.messageIndex = 0;
                } else {
                    this.messages = null;
                }
            }
        }

        super.update();
    }

    /**
     * Reads the keypad for the local player: 2 moves up, 8 down, 4 left and 6 right. Up and down
     * exclude each other but can combine with a side key.
     */
    public final void handleInput() {
        if(this.state != -1 && !this.locked) {
            // No key movement during an action or an event.
            if(this.action != 0 || WorldScreen.inEvent) {
                return;
            }

            this.moveX = 0;
            this.moveY = 0;
            // Up leaves state 14 for home, climbs while climbing, and otherwise tries a step of
            // speed - 1. If that step is accepted and not blocked, it tries to sit or lie at the
            // new spot.
            if(MainCanvas.keyHeld[2]) {
                Camera.getInstance().idleTime = 0L;
                this.idleTicks = -1;
                this.returnHome();
                if(this.climbing) {
                    this.moveY = -this.speed;
                } else if(this.tryMove(this.moveX, -(this.speed - 1))) {
                    if(!this.isMoveBlocked(this.moveX, -(this.speed - 1))) {
                        this.sitOrLieAt(this.x + this.moveX, this.y - (this.speed - 1));
                    } else {
                        this.moveX = 0;
                        this.moveY = 0;
                    }
                }
            } else if(MainCanvas.keyHeld[8]) {
                Camera.getInstance().idleTime = 0L;
                this.idleTicks = -1;
                this.standUp();
                this.checkTileAhead(0, 1);
                if(this.climbing) {
                    this.moveY = this.speed;
                    // Climbing down stops at elevation 0; the climb only ends there if the tile
                    // half a tile below is 80, otherwise the character holds still.
                    if(this.elevation + this.speed >= 0) {
                        this.elevation = 0;
                        if(World.tileAt(this.x, this.y + World.tileSize / 2) == 80) {
                            this.climbing = false;
                        } else {
                            this.moveY = 0;
                        }
                    }
                } else if(!this.isMoveBlocked(this.moveX, this.speed - 1)) {
                    this.tryMove(this.moveX, this.speed - 1);
                } else {
                    this.moveX = 0;
                    this.moveY = 0;
                }
            }

            if(MainCanvas.keyHeld[4]) {
                Camera.getInstance().idleTime = 0L;
                this.idleTicks = -1;
                if(this.holdCount == 0 && this.direction == Actor.LEFT) {
                    this.holdCount = 3;
                }

                this.direction = Actor.LEFT;
                if(this.holdCount > 2) {
                    if(this.climbing) {
                        this.moveX = -this.speed;
                    } else if(!this.isMoveBlocked(-(this.speed + 8), this.moveY)) {
                        this.tryMove(-(this.speed + 8), this.moveY);
                        this.checkTileAhead(-1, 0);
                    } else {
                        this.moveX = 0;
                        this.moveY = 0;
                    }
                }

                this.holdCount++;
            } else if(MainCanvas.keyHeld[6]) {
                Camera.getInstance().idleTime = 0L;
                this.idleTicks = -1;
                if(this.holdCount == 0 && this.direction == 0) {
                    this.holdCount = 3;
                }

                this.direction = 0;
                if(this.holdCount > 2) {
                    if(this.climbing) {
                        this.moveX = this.speed;
                    } else if(!this.isMoveBlocked(this.speed + 6, this.moveY)) {
                        this.tryMove(this.speed + 6, this.moveY);
                        this.checkTileAhead(1, 0);
                    } else {
                        this.moveX = 0;
                        this.moveY = 0;
                    }
                }

                this.holdCount++;
            } else {
                this.holdCount = 0;
            }

            // a change of direction or a released key sends the position
            boolean sendUpdate = false;
            // A new press of one arrow while another is held counts as a change of direction.
            if(MainCanvas.keyDown[2]) {
                if(MainCanvas.keyHeld[4] || MainCanvas.keyHeld[6] || MainCanvas.keyHeld[8]) {
                    sendUpdate = true;
                }
            } else if(MainCanvas.keyDown[4]) {
                if(MainCanvas.keyHeld[2] || MainCanvas.keyHeld[6] || MainCanvas.keyHeld[8]) {
                    sendUpdate = true;
                }
            } else if(MainCanvas.keyDown[6]) {
                if(MainCanvas.keyHeld[4] || MainCanvas.keyHeld[2] || MainCanvas.keyHeld[8]) {
                    sendUpdate = true;
                }
            } else if(MainCanvas.keyDown[8] && (MainCanvas.keyHeld[4] || MainCanvas.keyHeld[6] || MainCanvas.keyHeld[2])) {
                sendUpdate = true;
            }

            // Releasing any arrow also sends the position; clearReleased resets the release flags.
            if(MainCanvas.keyUp[2] || MainCanvas.keyUp[4] || MainCanvas.keyUp[6] || MainCanvas.keyUp[8]) {
                sendUpdate = true;
                MainCanvas.clearReleased();
            }

            // The position is not sent while in states 2, 13 or 4.
            if(sendUpdate && this.state != 2 && this.state != 13 && this.state != 4 && !MainCanvas.keyUp[2]) {
                WorldScreen.getInstance();
                WorldScreen.sendPosition(this.x, this.y, this.direction, this.elevation);
            }

            if(this.moveX == 0 && this.moveY == 0 && this.state == 1) {
                this.state = 0;
            }

            // Climbing with any motion shows the walking state.
            if(this.climbing && (this.moveX != 0 || this.moveY != 0)) {
                this.state = 1;
            }

            // Press flags are cleared so each press is seen once.
            MainCanvas.keyDown[8] = false;
            MainCanvas.keyDown[6] = false;
            MainCanvas.keyDown[4] = false;
            MainCanvas.keyDown[2] = false;
        }
    }

    /**
     * Ignored during a jump. States 2, 13 and 4 take a seat offset from the tile 15 units above:
     * -6 (scaled for 81) on 79, 81 or 54, and -10 on 92 or 67. Other states reset to 0 unless in
     * state 14. State 10 starts a jump; otherwise a remote character also queues the state as a
     * PathStep(-1, -1, state), while the local player takes it at once.
     */
    public final void setState(byte newState) {
        if(this.state != 10) {
            if(newState != 2 && newState != 13 && newState != 4) {
                if(this.state != 14) {
                    this.state = 0;
                }
            } else {
                short tileAbove;
                if((tileAbove = World.tiles[(this.y - 15) / World.tileSize * World.mapWidth + this.x / World.tileSize]) != 79 && tileAbove != 81 && tileAbove != 54) {
                    if(tileAbove == 92 || tileAbove == 67) {
                        this.offsetY = -10;
                    }
                } else {
                    this.offsetY = -6;
                    if(tileAbove == 81) {
                        this.offsetY = (byte)(-6 * UiScreen.scale);
                    }
                }

                this.state = newState;
            }

            if(newState == 10) {
                this.startJump();
            } else {
                if(this.id != GameMidlet.player.id) {
                    this.moveQueue.addElement(new PathStep(-1, -1, newState));
                } else {
                    this.state = newState;
                }

            }
        }
    }

    public final void setTarget(int tx, int ty) {
        this.targetX = tx;
        this.targetY = ty;
        this.faceToward(tx);
    }

    /**
     * Direction is left unchanged when pointX equals x.
     */
    private final void faceToward(int pointX) {
        if(pointX > this.x) {
            this.direction = 0;
        } else if(pointX < this.x) {
            this.direction = Actor.LEFT;
        }

    }

    /**
     * In states 2 and 13 it restores the marked tile 18 units above: 90 goes back to 92 on base
     * 80, to 54 on base 97, and to 79 otherwise. Off-map does nothing, and other states only leave
     * home state 14.
     */
    public final void standUp() {
        if(this.state != 2 && this.state != 13) {
            this.returnHome();
        } else {
            int index;
            if((index = World.tileIndex(this.x, this.y - 18)) == -1) {
                return;
            }

            this.state = 0;
            this.offsetY = 0;
            if(World.tiles[index] == 90) {
                if(World.baseTiles[index] == 80) {
                    World.tiles[index] = 92;
                    return;
                }

                if(World.baseTiles[index] == 97) {
                    World.tiles[index] = 54;
                    return;
                }

                World.tiles[index] = 79;
                return;
            }
        }

    }

    /**
     * From state 14 only: moves to the profile's home, resets the view and sends the position with
     * maxClimb as the last value. Clearing the held down key stops it moving on.
     */
    private final void returnHome() {
        if(this.state == 14) {
            this.state = 0;
            this.setPosition(Profile.getInstance().homeX, Profile.getInstance().homeY);
            MapManager.getInstance().setView(0);
            WorldScreen.getInstance();
            WorldScreen.sendPosition(GameMidlet.player.x, GameMidlet.player.y, GameMidlet.player.direction, GameMidlet.player.maxClimb);
            MainCanvas.keyHeld[8] = false;
        }

    }

    /**
     * In state 4, a tile 80 twelve units ahead in the given direction (10 units up) returns the
     * character to standing.
     */
    private final void checkTileAhead(int dirX, int dirY) {
        if(this.state == 4) {
            int index = World.tileIndex(this.x, this.y - 18);
            if(index == -1) {
                return;
            }

            if(World.tileAt(this.x + dirX * 12, this.y + dirY * 12 - 10) == 80) {
                this.state = 0;
                this.offsetY = 0;
            }
        }

    }

    /**
     * Only the local player is checked, and not in state -1 or while a popup is open; a blocked
     * move also stops a walking state.
     */
    private final boolean isMoveBlocked(int dx, int dy) {
        if(this != GameMidlet.player) {
            return false;
        } else if(this.state != -1 && MainCanvas.popup == null) {
            boolean blocked;
            if((blocked = MainCanvas.world.isBlocked(this.x + dx, this.y + dy)) && this.state == 1) {
                this.state = 0;
            }

            if(blocked) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Moves only when canMoveBy allows it, and reports whether it did.
     */
    private final boolean tryMove(int dx, int dy) {
        boolean allowed;
        if(allowed = this.canMoveBy(dx, dy)) {
            this.moveBy(dx, dy);
        }

        if(allowed) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only acts from states 0 or 1 with action 0 or -5, and returns true when the state changed.
     * Snapping with tileSize 24 turns x 37 into 36, and y 50 into 71 (the tile's bottom row).
     */
    public final boolean sitOrLieAt(int px, int py) {
        if(this.state != 0 && this.state != 1) {
            return false;
        } else if(this.action != 0 && this.action != -5) {
            return false;
        } else {
            short tile;
            // Tiles 79, 81 and 54 give state 2 with offset -6, and tile 92 gives state 2 with -10.
            // Tile 67 gives state 4, centred on x but with y left as is.
            if((tile = World.tiles[py / World.tileSize * World.mapWidth + px / World.tileSize]) != 79 && tile != 81 && tile != 54) {
                if(tile == 92) {
                    this.state = 2;
                    this.offsetY = -10;
                    this.x = px / World.tileSize * World.tileSize + World.tileSize / 2;
                    this.y = py / World.tileSize * World.tileSize + World.tileSize - 1;
                    WorldScreen.getInstance();
                    WorldScreen.sendPosition(this.x, py, this.direction, this.elevation);
                    WorldScreen.getInstance();
                    WorldScreen.sendState((byte)2);
                    return true;
                } else if(tile == 67) {
                    this.state = 4;
                    this.offsetY = -10;
                    this.x = px / World.tileSize * World.tileSize + World.tileSize / 2;
                    WorldScreen.getInstance();
                    WorldScreen.sendPosition(this.x, py, this.direction, this.elevation);
                    WorldScreen.getInstance();
                    WorldScreen.sendState((byte)4);
                    return true;
                } else {
                    return false;
                }
            } else {
                this.state = 2;
                this.offsetY = -6;
                this.x = px / World.tileSize * World.tileSize + World.tileSize / 2;
                this.y = py / World.tileSize * World.tileSize + World.tileSize - 1;
                WorldScreen.getInstance();
                WorldScreen.sendPosition(this.x, this.y, this.direction, this.elevation);
                WorldScreen.getInstance();
                WorldScreen.sendState(this.state);
                return true;
            }
        }
    }

    /**
     * Only from standing or walking. It also starts an idle hopping run when none is active, so
     * one jump is followed by a few more.
     */
    public final void startJump() {
        if(this.state == 0 || this.state == 1) {
            this.state = 10;
            if(this.idleTicks == -1) {
                this.idleTicks = 0;
            }

            this.jumpSpeed = (byte)(-this.jumpPower);
        }

    }

    /**
     * Exchange sort by entry unit, lowest first. Items without an entry def are skipped as the
     * current item, and an exception ends the pass with a retry flagged. Example: units [30, 10,
     * 20] become [10, 30, 20] at i = 0, then [10, 20, 30] at i = 1.
     */
    public final void sortItems() {
        this.needsSort = false;

        int i;
        try {
            for(i = 0; i < this.inventory.size() - 1; ++i) {
                ItemInfo current = (ItemInfo)this.inventory.elementAt(i);
                if(RecordSaveStore.getEntryDef(current.itemId) == null) {
                    continue;
                }

                for(int j = i + 1; j < this.inventory.size(); ++j) {
                    ItemInfo other;
                    if(RecordSaveStore.getEntryDef((other = (ItemInfo)this.inventory.elementAt(j)).itemId).index == -1) {
                        this.needsSort = true;
                    }

                    if(RecordSaveStore.getEntryDef(other.itemId) != null && RecordSaveStore.getEntryDef(current.itemId).unit > RecordSaveStore.getEntryDef(other.itemId).unit) {
                        this.inventory.setElementAt(current, j);
                        this.inventory.setElementAt(other, i);
                        current = other;
                    }
                }
            }
        } catch (Exception e) {
            this.needsSort = true;
            return;
        }

        return;
    }

    /**
     * Checks every element except the last for one in slot targetSlot, and removes the first match. A
     * new item for newItemId is always appended.
     */
    public final void replaceItem(int newItemId, int targetSlot) {
        int i = 0;

        while(true) {
            ItemInfo item;
            // With fewer than two items nothing is checked or removed before the append.
            if(i >= this.inventory.size() - 1) {
                this.addItem(new ItemInfo((short)newItemId));
                return;
            }

            item = (ItemInfo)this.inventory.elementAt(i);
            if(targetSlot == RecordSaveStore.getEntryDef(item.itemId).unit) {
                this.inventory.removeElement(item);
                break;
            }

            ++i;
        }

        this.addItem(new ItemInfo((short)newItemId));
    }

    public final void setWalkState(byte newState) {
        this.state = newState;
    }

    /**
     * Items whose entry parent is -2 are ignored. Otherwise any item of the same unit is removed
     * and the new one appended, so it draws above the rest.
     */
    public final void equipItem(ItemInfo item) {
        AnimSprite entry;
        if((entry = RecordSaveStore.getEntryDef(item.itemId)) != null && entry.parent != -2) {
            ItemInfo existing;
            if((existing = RecordSaveStore.findItemInfoByUnit(entry.unit, this.inventory)) != null) {
                this.inventory.removeElement(existing);
            }

            this.inventory.addElement(item);
        }

    }

    /**
     * Removes items whose entry unit is -1 and records the last removed id in dropped; the index
     * steps back so the element that shifts in is checked.
     */
    public final void removeEmptyItems() {
        ItemInfo item;
        for(int i = 0; i < this.inventory.size(); ++i) {
            if(RecordSaveStore.getEntryDef((item = (ItemInfo)this.inventory.elementAt(i)).itemId).unit == -1) {
                this.inventory.removeElement(item);
                this.dropped = item.itemId;
                --i;
            }
        }
    }

    public final void removeFromMap() {
        this.removeEmptyItems();
        World.removeCharacter(this);
    }

    /**
     * The dropped id can be overwritten by removeFromMap when it removes empty items.
     */
    public final void setRespawn(short droppedId) {
        this.dropped = droppedId;
        FollowerMonster follower;
        if((follower = World.findFollower(this.id)) != null) {
            World.removeFollower(follower);
            this.dropped = droppedId;
        }

        this.removeFromMap();
    }

    public final void resetMotion() {
        this.jumpSpeed = 0;
        this.jumpY = 0;
        this.state = 0;
    }

    /**
     * The local player keeps its path buffers; others release them, and their buffers are
     * reallocated on the next walkToDestination.
     */
    private final void resetPath() {
        this.pathStep = 0;
        this.moving = false;
        this.action = 0;
        if(this == GameMidlet.player) {
            World.walkDirection = -1;
            return;
        }

        this.destination = null;
        this.bfsQueue = null;
        this.bfsParent = null;
        this.pathCells = null;
        this.visited = null;
    }

    /**
     * Allocates path buffers on first use. The destination tile defaults to 88 when its index is
     * out of range. The local player only walks to tile 80, passable or usable tiles, or anywhere
     * in scene 24, and a walk starts only from action 0 or -5.
     */
    public final void walkToDestination() {
        if(this.visited == null) {
            this.allocatePathBuffers();
        }

        short tile = 88;
        int cellSize = World.tileSize * UiScreen.scale;
        if(this.destination.y / cellSize * World.mapWidth + this.destination.x / cellSize > 0 && this.destination.y / cellSize * World.mapWidth + this.destination.x / cellSize < World.tiles.length) {
            tile = World.tiles[this.destination.y / cellSize * World.mapWidth + this.destination.x / cellSize];
        }

        if(this != GameMidlet.player || tile == 80 || World.sceneId == 24 || World.isPassable(tile) || World.isUsable(tile)) {
            this.destination.code = 0;
            if(this.action == 0 || this.action == -5) {
                this.action = -5;
                this.idleTicks = -1;
                this.targetX = this.x;
                this.targetY = this.y;
                if(this == GameMidlet.player) {
                    // walkDirection records which side the player heads toward, LEFT when the
                    // destination is to the left.
                    if(this.x > this.destination.x / UiScreen.scale) {
                        World.walkDirection = Actor.LEFT;
                    } else {
                        World.walkDirection = 0;
                    }
                }

                this.computePath();
            }

        }
    }

    public final void computePath() {
        // The destination is in fixed-scale units, and cellSize is one tile's size in those units.
        int cellSize = World.tileSize * UiScreen.scale;
        // Same cell: target the exact point. With tileSize 24 and scale 2, cellSize is 48, and
        // destination x 100 gives column 2 plus 4 / 2, so x = 50.
        if(this.x / World.tileSize == this.destination.x / cellSize && this.y / World.tileSize == this.destination.y / cellSize) {
            this.setTarget(this.destination.x / cellSize * World.tileSize + this.destination.x % cellSize / UiScreen.scale, this.destination.y / cellSize * World.tileSize + this.destination.y % cellSize / UiScreen.scale);
            return;
        }

        int startCol = this.x / World.tileSize;
        int startRow = this.y / World.tileSize;
        int goalCol = this.destination.x / cellSize;
        int goalRow = this.destination.y / cellSize;
        int tail = 1;
        int head = 0;
        int[] stepCol = new int[]{0, -1, 1, 0};
        int[] stepRow = new int[]{-1, 0, 0, 1};
        boolean found = false;

        // mark every tile that cannot be walked on as already visited
        for(int i = 0; i < this.visited.length * this.visited[0].length; ++i) {
            this.bfsQueue[i] = 0;
            this.bfsParent[i] = 0;
            this.pathCells[i] = 0;
            if(World.tiles[i] != 80 && !World.isPassable(World.tiles[i])) {
                this.visited[i % World.mapWidth][i / World.mapWidth] = true;
            } else {
                this.visited[i % World.mapWidth][i / World.mapWidth] = false;
            }
        }

        // A usable goal tile is opened even when it isn't passable, so the search can end on it.
        if(World.isUsable(World.tileAt(goalCol * World.tileSize, goalRow * World.tileSize))) {
            this.visited[goalCol][goalRow] = false;
        }

        // breadth-first search; cells are packed as (row << 8) + column
        this.bfsQueue[0] = (short)((startRow << 8) + startCol);
        for(; !found && head < tail; ++head) {
            int col = this.bfsQueue[head] & 255;
            int row = this.bfsQueue[head] >> 8;

            // Neighbours are tried up, left, right, down, and the search stops as soon as the goal
            // is queued.
            for(int dir = 0; dir < 4 && !found; ++dir) {
                int nextCol = col + stepCol[dir];
                int nextRow = row + stepRow[dir];
                if(nextCol >= 0 && nextCol < this.visited.length && nextRow >= 0 && nextRow < this.visited[0].length && !this.visited[nextCol][nextRow]) {
                    this.bfsParent[tail] = this.bfsQueue[head];
                    this.bfsQueue[tail++] = (short)((nextRow << 8) + nextCol);
                    this.visited[nextCol][nextRow] = true;
                    if(goalCol == nextCol && goalRow == nextRow) {
                        found = true;
                    }
                }

                // A full queue also ends the search with found set, so the path then leads to the
                // last cell queued.
                if(tail >= this.visited.length * this.visited[0].length) {
                    found = true;
                    break;
                }
            }
        }

        this.pathStep = 0;
        if(found) {
            this.resetMotion();
            // walk back from the last cell to the start through the parents
            int cur = tail - 1;
            this.pathCells[this.pathStep++] = this.bfsQueue[cur];
            while(cur > 0) {
                for(int j = 0; j < tail; ++j) {
                    if(this.bfsQueue[j] == this.bfsParent[cur]) {
                        cur = j;
                        this.pathCells[this.pathStep++] = this.bfsQueue[cur];
                        break;
                    }
                }
            }
        }

        // This leaves pathStep on the start cell, so the next arrival in update takes the first
        // real step. Without a path, 0 makes the next arrival end the walk.
        --this.pathStep;
        if(!found) {
            this.pathStep = 0;
            if(this == GameMidlet.player) {
                World.walkDirection = -1;
            }
        }
    }

    /**
     * Sized to the current map. Packing (row << 8) + column into a short needs fewer than 256
     * columns and 128 rows.
     */
    public final void allocatePathBuffers() {
        short cols = World.mapWidth;
        short rows = World.mapHeight;
        this.visited = new boolean[cols][rows];
        this.bfsQueue = new short[cols * rows];
        this.bfsParent = new short[cols * rows];
        this.pathCells = new short[cols * rows];
    }

    /**
     * Logs the new values, then for each of values[0], values[2] and coins that changed, shows the
     * difference as floating text near the character and stores the new value. Example: 100
     * becoming 130 shows 30 plus a suffix.
     */
    public final void syncStats(int newValue, int newSecond, int newCoins) {
        System.out.println(StringDecoder.decode("#'<8.>\u001120:y;\"", 118) + newValue + StringDecoder.decode("~\u007f !", 126) + newSecond + StringDecoder.decode(":;<", 26) + newCoins);
        if(this.values[0] != newValue) {
            byte flags = -1;
            MainCanvas.addTextSprite(new StringBuffer(String.valueOf(newValue - this.values[0])).append(StringDecoder.decode("+!", 83)).toString(), this.x, this.y - Geometry.random(20), flags, 0, flags);
            this.values[0] = newValue;
        }

        if(this.values[2] != newSecond) {
            byte flags = -1;
            MainCanvas.addTextSprite(new StringBuffer(String.valueOf(newSecond - this.values[2])).append(StringDecoder.decode("~f{{q", 50)).toString(), this.x, this.y - Geometry.random(20), flags, 0, flags);
            this.values[2] = newSecond;
        }

        if(this.coins != newCoins) {
            byte flags = -1;
            MainCanvas.addTextSprite(new StringBuffer(String.valueOf(newCoins - this.coins)).append(StringDecoder.decode("\u007fazxp", 19)).toString(), this.x, this.y - Geometry.random(20), flags, 0, flags);
            this.coins = newCoins;
        }

    }
}
