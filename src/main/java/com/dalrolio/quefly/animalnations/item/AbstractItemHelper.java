/*
 * Base class for a building sprite on the map. It wraps a NormalItem model, keeps position, mirror
 * flag and item state in that model, and draws through an ISpriteRenderer created from the spec's
 * animation id. It handles the placement check, the diamond base outline, hit tests for the sprite
 * and its tip bubble, and a per-frame tick that splits into a self and a friend variant by
 * comparing the owner uid with the player's. Gameplay steps such as pick-up, fast build, fast
 * produce, selling, moving to the bag and finishing construction first change the local model
 * through CSNormalItemHelper, then send the matching server action. initPath must run again
 * whenever the footprint orientation changes, as changeMirror does.
 */
package com.dalrolio.quefly.animalnations.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.common.ThinSet;
import com.dalrolio.quefly.animalnations.renderer.FloatingRendererUtil;
import com.dalrolio.quefly.animalnations.renderer.Graphics;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.home.BuildingMoveState;
import com.dalrolio.quefly.animalnations.scene.stage.map.AbstractSprite;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTable;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.sound.GameSound;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.AddItemToBagAction;
import com.dalrolio.quefly.animalnations.dorrano.action.BeSellOffItemAction;
import com.dalrolio.quefly.animalnations.dorrano.action.BuildItemCompleteAction;
import com.dalrolio.quefly.animalnations.dorrano.action.CooperationFinishAction;
import com.dalrolio.quefly.animalnations.dorrano.action.DoFastBuildAction;
import com.dalrolio.quefly.animalnations.dorrano.action.DoFastProduceAction;
import com.dalrolio.quefly.animalnations.dorrano.action.PickUpOutputToStoreAction;
import com.dalrolio.quefly.animalnations.dorrano.action.StartProduceAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.core.Reflection;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import item.CSNormalItemHelper;
import item.CSVillagerHelper;
import item.ItemState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.item.NormalItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.VillagerSpec;
import model.user.UserProfile;

import user.CSUserProfileHelper;

import util.CSUtil;

public abstract class AbstractItemHelper extends AbstractSprite implements ItemState{
    /**
     * Number of rise steps drawFloating plays before it hides the floating reward numbers; curStep
     * advances on every second draw call, so one display lasts about nine or ten frames.
     */
    private final static int maxStep = 5;
	/**
	 * Placement modes read by checkPlaceCondition: in UPDATE mode a spot on empty ground is
	 * refused, so the item can only be placed over another one. onLeaveBuying always resets the
	 * mode to COMMON.
	 */
	public final static byte CHECK_COLLISION_MODE_COMMON = 0;
	public final static byte CHECK_COLLISION_MODE_UPDATE = 1;
	private byte checkCollisionMode;

    private int curStep; //用来判断上升的动画是否已经播放完毕

	/**
	 * Main sprite renderer, made in the constructor from the spec's animation id. adjustAction
	 * sets its action from the item state, and its mirror flag is kept in step with the owner
	 * item.
	 */
	protected ISpriteRenderer renderer;
    
	/**
	 * Position is written into the owner model rather than a local field, so the model's center is
	 * the single stored location.
	 */
	@Override
	protected void innerSetCenterX(int centerX) {
		getOwnerItem().setCenterX(centerX);
	}

	@Override
	protected void innerSetCenterY(int centerY) {
		getOwnerItem().setCenterY(centerY);
	}

	/**
	 * The model flag flips first so the renderer and the super call both see the new value.
	 * initPath comes last because getTileCols and getTileRows swap when mirrored: a spec of 3 cols
	 * by 2 rows becomes 2 cols by 3 rows, and the base outline must be rebuilt.
	 */
	@Override
	public void changeMirror() {
		getOwnerItem().setIsMirror(!getOwnerItem().getIsMirror());
		renderer.setMirror(getOwnerItem().getIsMirror());
		super.changeMirror();
		initPath();
	}
	
	/**
	 * Read straight from the model; no local copy of the mirror flag exists to fall out of step.
	 */
	@Override
	public boolean isMirror() {
		return getOwnerItem().getIsMirror();
	}

	/**
	 * 是否点中该Sprite,注意：由于SandTable中Sprite的touch是遍历所有SandTableObj，所以要在此回调中处理点击事件本身
	 */
	@Override
	public boolean isInDrawArea(float xBaseSTOrigin, float yBaseSTOrigin) {
        // On a hit, subclasses may also flag a native-storage touch through
        // onCheckTouchNativeStorage; getPopSpecificDialogState later consumes that flag.
        if (isTouchMySpriteArea(xBaseSTOrigin, yBaseSTOrigin)) {
            onCheckTouchNativeStorage(xBaseSTOrigin, yBaseSTOrigin);
            return true;
        }
		return false;
	}
	
	@Override
	public boolean isInTipArea(float xBaseSTOrigin, float yBaseSTOrigin) {
		// Any point inside a shown tip counts as a hit. The native-storage flag is raised only
		// when a subclass reports a storage hit and the item is past state 0; points outside the
		// tip return false and leave the flag alone.
		if (isTouchMyPopTip(xBaseSTOrigin, yBaseSTOrigin)) {
			if (touchNativeStorage(xBaseSTOrigin, yBaseSTOrigin) && getCurItemState() != 0) {
				isTouchNativeStorage = true;
			}
		} else {
			return false;
		}
		
		return true;
	}

    /**
     * Default has no storage region, so the storage flag is never set unless a subclass overrides
     * this.
     */
    protected boolean touchNativeStorage(float xBaseSTOrigin, float yBaseSTOrigin) {
        return false;
    }

    private boolean isTouchMyPopTip(float xBaseSTOrigin, float yBaseSTOrigin) {
        // The tip area counts only while isPopTipState is true, and that is false in this class,
        // so tip hits need a subclass override.
        Area areaInfo = getTipArea();
        return isPopTipState() && AbstractItemHelper.this.isInArea(xBaseSTOrigin, yBaseSTOrigin, areaInfo);
    }
	
	private boolean isTouchMySpriteArea(float xBaseSTOrigin, float yBaseSTOrigin) {
		// Hit box is the renderer's bounds as built by getDrawArea, not the collision footprint.
		Area areaInfo = getDrawArea();
		return AbstractItemHelper.this.isInArea(xBaseSTOrigin, yBaseSTOrigin, areaInfo);
	}	

	/**
	 * Four corners of the base outline, written by initPath in drawing order: start corner, after
	 * the column edge, after the row edge, and after the column edge back. drawBase names them
	 * down, left, up, right, and getWindmillPath shifts them.
	 */
	private int[][] basePoint = new int[4][2];
	/**
	 * Order matters: the renderer must exist before setMirror and before adjustAction selects its
	 * action, and initPath needs the center set by refreshCenterXY. Ticking is enabled here so the
	 * building bar can show at once.
	 */
	public AbstractItemHelper(NormalItem ownerItem) {
		this.ownerItem = ownerItem;
		NormalItemSpec spec = (NormalItemSpec)ownerItem.getItemSpec();
		renderer = RendererFactory.getInstance().createRenderer(spec.getAnimationId());
		renderer.setMirror(isMirror());
		refreshCenterXY(ownerItem.getCenterX(), ownerItem.getCenterY());
		initPath();
		canTick = true;
		adjustAction();
	}
	
	
	/**
	 * Item this one would replace when dropped during buying. checkPlaceCondition sets it,
	 * onLeaveFloatingBefore snaps onto its center, and onLeaveBuying removes it from the owner and
	 * clears it.
	 */
	private AbstractItemHelper tempPreItem;
	/**
	 * 该规则为覆盖面积达到50%或以上，且被覆盖的物品不在建造物名单中
	 */
	@Override
	protected boolean checkPlaceCondition(ThinSet<SandTableSprite>[][] tiles,
			int startY, int endY, int startX, int endX) {
		// Cleared on every check so a candidate found at an earlier drag position cannot survive a
		// move to a spot that covers nothing.
		tempPreItem = null;
		SandTableSprite sts = null;
		try {
            // getCoverSprite throws CoverException when the overlap is not allowed; the catch
            // below turns that into "cannot place".
            sts = getCoverSprite(tiles, startY, endY, startX, endX);
            if (sts == null) {
                // Empty ground is refused if the spec requires a predecessor item or the mode is
                // UPDATE.
                if (getItemSpec().getPreItem() != null || checkCollisionMode == CHECK_COLLISION_MODE_UPDATE) return false;
            } else {
                /* 如果是风车放置时，禁止建筑放置 **/
                if (HomeScene.getInstance().currentState() instanceof BuildingMoveState) return false;

                AbstractItemHelper item = (AbstractItemHelper)sts;
                // With a required predecessor, the covered item's spec id must equal it in string
                // form; for example preItem 12 accepts only a covered spec id "12".
                if (null != getItemSpec().getPreItem() && !item.getItemSpec().getId().equals(String.valueOf(getItemSpec().getPreItem()))) return false;
                if (canBeUpdate()) {
                    // An upgradable item may cover only an item of the same function type and a
                    // strictly lower level; level 3 over level 2 passes and sets isUpgradeCache,
                    // while equal levels are refused.
                    if (getItemSpec().getFunctionType() == item.getItemSpec().getFunctionType() && getItemSpec().getLevel() > item.getItemSpec().getLevel()) {
                        isUpgradeCache = true;
                    } else {
                        return false;
                    }
                } else if (null == getItemSpec().getPreItem() && !canBeUpdate()) {
                    return false;
                }
                // The covered item is remembered only while buying, so plain moves never trigger a
                // replacement.
                if (isOnEnterBuying) {
                    tempPreItem = item;
                }
            }
		} catch (CoverException ce) {
			return false;
		}
		return true;
	}

	/**
	 * Finds the single sprite the footprint mostly covers. It counts, for each sprite in the
	 * footprint's tiles, how many tiles it fills, turns that into a share of that sprite's own
	 * footprint, and picks one. Too little cover or a disallowed neighbour ends in CoverException;
	 * no sprite at all returns null.
	 */
	private SandTableSprite getCoverSprite(ThinSet<SandTableSprite>[][] tiles,
			int startY, int endY, int startX, int endX) throws CoverException {
		SandTableSprite result = null;
		// 所占面积达到50%以上，才能放置子建筑
		float consult = 0.5f;
		Map<SandTableSprite, Float[]> spriteCountMap = new HashMap<SandTableSprite, Float[]>();
		for (int y = startY; y <= endY; y++) {
			for (int x = startX; x <= endX; x++) {
				// A tile already holding two or more sprites rejects the spot outright.
				if (tiles[y][x].size() > 1) {
					throw new CoverException();
				}
				if (tiles[y][x].size() == 1) {
					SandTableSprite tile = tiles[y][x].get(0);
					if (spriteCountMap.get(tile) == null) {
						// Slot 0 counts overlapped tiles; slot 1 is filled later with that count
						// as a fraction of the covered sprite's area.
						Float[] counts = new Float[]{0.0f, 0.0f};
						spriteCountMap.put(tile, counts);
					}
					Float[] counts = spriteCountMap.get(tile);
					counts[0]++;
				}
			}
		}
		if (spriteCountMap.size() > 0) {
			SandTableSprite[] all = spriteCountMap.keySet().toArray(new SandTableSprite[0]);
			for (SandTableSprite temp : all) {
				AbstractItemHelper item = (AbstractItemHelper)temp;
				// The share uses the covered sprite's own footprint. A 2x2 sprite with 3 tiles
				// under the footprint gets 3/4 = 0.75.
				int total = item.getTileCols() * item.getTileRows();
				spriteCountMap.get(temp)[1] = spriteCountMap.get(temp)[0]/total;
			}
			
			all = spriteCountMap.keySet().toArray(new SandTableSprite[0]);
			for (SandTableSprite temp : all) {
				if (result == null) {
					result = temp;
				} else {
					Float[] resultParams = spriteCountMap.get(result);
					Float[] tempParams = spriteCountMap.get(temp);
					// A candidate is replaced only when the new sprite has at least the same share
					// and strictly more tiles. When neither dominates, HashMap order decides.
					// Example: A has 2 tiles at 1.0 and B has 3 tiles at 0.5; whichever comes
					// first stays.
					if (tempParams[1] >= resultParams[1] && tempParams[0] > resultParams[0]) {
						result = temp;
					}
				}
			}
		}
		if (null == result) {
			return null;
		}
		// The threshold is inclusive: a share of exactly 0.5 passes. A result that passes is still
		// refused if the map reports a disallowed neighbour collision.
		if (spriteCountMap.get(result)[1] < consult) {
			throw new CoverException();
		} else if (com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().isCollisionNeighborByAllow(result)) {
			throw new CoverException();
		}

		return result;
	}
	
	/**
	 * Latest result of the placement check; getBaseColor reads it to colour the outline while
	 * dragging.
	 */
	private boolean isCanPlacedCache = false;
	@Override
	public boolean isCanPlaced(ThinSet<SandTableSprite>[][] tiles,
			ThinSet<SandTableSprite>[][] innerTile) {
		isCanPlacedCache = super.isCanPlaced(tiles, innerTile);
		return isCanPlacedCache;
	}

	/**
	 * Returns false, so initPath and placement use the full collision footprint rather than the
	 * inner one.
	 */
	@Override
	public boolean useInnerCollisionDetection() {
		return false;
	}

	@Override
	public boolean isCanBeFloat() {
		return true;
	}

	@Override
	public boolean isCanBeMove() {
		return getItemSpec().getCanBeMoved();
	}

	/**
	 * Reused on every call to avoid allocation, so a caller must not keep the returned Area across
	 * calls.
	 */
	Area areaCache = new Area(0, 0, 0, 0);
	@Override
	public Area getDrawArea() {
		int[] leftTopPoint = renderer.getLeftTopPoint();
		areaCache.set(renderer.getWidth(), renderer.getHeight(), -leftTopPoint[0], -leftTopPoint[1]);
		return areaCache;
	}

	@Override
	public void onSandTableLoadingAfter(SandTable sandTable) {
	}

	/**
	 * Set true by the constructor and switched by setCanTick; drawSelf shows the building bar in
	 * state 0 only while it is set.
	 */
	boolean canTick = false;
	@Override
	public final void tick() {
		// Ownership decides which tick runs. getUserProfile throws if the owner id cannot be
		// resolved.
		boolean isSelf = getUserProfile().getUid().equals(UserProfileHelper.getPlayer().getUid());
		if (isSelf) {
			tickByMySelf();
		} else {
			tickByMyFriend();
		}
	}

	/**
	 * Built by initPath only when the function type is 12, with one outline per entry of the
	 * spec's buff positions; otherwise it stays null.
	 */
	Path[] windmillFlashBuff;

	/**
	 * Draw order sets layering: the base (only while floating or with debug areas on), the
	 * placement flash, the windmill highlight, the sprite, then storage, tips and floating rewards
	 * on top. For the player's own item only the first matching tip branch draws.
	 */
	@Override
    protected void drawSelf(Canvas canvas) {
		if (isFloat || Config.isDrawSpriteArea()) {
            drawBase(canvas);
        }
        
        drawFlashPlacement(canvas);
        drawWindmillFlashBuff(canvas);

        drawSelfObj(canvas);
        
        if (!isNoneOwnerItem()) {
        	drawNativeStorage(canvas);
        	drawNativeStorageGif(canvas);

			if (isSelfItem()) {
                // The build progress bar replaces every tip while the item is in state 0 and
                // ticking is enabled.
                if (getCurItemState() == 0 && canTick) {
                    drawBuildingBar(canvas);
                } else if (hasCooperateAndComplete()) {
                    // A cooperation-complete tip needs output ids and a non-negative bar index,
                    // because getTipAction indexes the pop-index array with that bar index.
                    if (getItemSpec().getOutputResId().length > 0 && getOutPutBarIndex() >= 0) {
                        int tip = getTipAction();
                        drawCooperateTip(canvas, tip);
                    }
                } else if (getCurItemState() == 3) {
                    drawTip(canvas);
                } else if (getCurItemState() == 4) {
                    drawTip(canvas);
                } else if (hasCooperating()) {
                    drawCooperateTip(canvas, 9);
                } else if (getItemSpec().getFunctionType() == 7) {
                    drawTip(canvas);
                }
            } else {
				// For a friend's item the tip appears only when the visiting player's cooperate
				// state matches the item's: 1 with 1 shows tip 63, 2 with 2 shows tip 9.
				if (UserProfileHelper.getOtherPlayer() != null) {
					short userState = UserProfileHelper.getOtherPlayer().getCooperateState();
					short itemState = CSNormalItemHelper.cooperateStateForNormalItem(getOwnerItem(), UserProfileHelper.getPlayer().getUid(), UserProfileHelper.getOtherPlayer().getUserProfile());
					if (userState == 1) {
						if (1 == itemState) {
							drawCooperateTip(canvas, 63);
						}
					} else if (userState == 2) {
						if (2 == itemState) {
							drawCooperateTip(canvas, 9);
						}
					}
				}
			}

            drawFloating(canvas);
        }
	}
	
	/**
	 * Negative flags draw nothing. The tip's y offset is negated, so a positive spec tipY moves it
	 * up.
	 */
	protected void drawCooperateTip(Canvas c, int tipFlag) {
		if (tipFlag >= 0) {
			tipRenderer.setCurAction(tipFlag);
			tipRenderer.draw(c, getItemSpec().getTipX(), -getItemSpec().getTipY(), null);
		}
	}

	boolean isSelfItem() {
		// String.equals on the player's uid, so a null ownerId gives false and is not an error
		// here.
		return UserProfileHelper.getPlayer().getUid().equals(ownerItem.ownerId);
	}

    boolean isNoneOwnerItem() {
    	// A missing owner is logged; drawSelf then skips all owner-dependent drawing instead of
    	// failing.
    	if (ownerItem.ownerId == null) {
    		DebugLog.e("Error in isSelfItem(): ownerItem="+ownerItem+" ownerItem.ownerId="+ownerItem.ownerId+" UserProfileHelper.getPlayer()="+UserProfileHelper.getPlayer()+" ownerItemUid="+ownerItem.getUid());
    	}
    	return ownerItem.ownerId == null;
    }

	/**
	 * Cooperation hooks return false here; subclasses that support cooperation override them to
	 * switch on the related tips and dialog states.
	 */
	boolean hasCooperateAndComplete() {
		return false;
	}

	boolean hasCooperating() {
		return false;
	}
	
	@Override
	protected int getTileCols() {
		return (!getOwnerItem().getIsMirror() ? (int)getItemSpec().getCollisionCols() : (int)getItemSpec().getCollisionRows());
	}
	
	@Override
	protected int getTileRows() {
		return (!getOwnerItem().getIsMirror() ? (int)getItemSpec().getCollisionRows() : (int)getItemSpec().getCollisionCols());
	}
	
	@Override
	protected int getInnerTileCols() {
		return (!getOwnerItem().getIsMirror() ? (int)getItemSpec().getInnerCollisionCols() : (int)getItemSpec().getInnerCollisionRows());
	}

	@Override
	protected int getInnerTileRows() {
		return (!getOwnerItem().getIsMirror() ? (int)getItemSpec().getInnerCollisionRows() : (int)getItemSpec().getInnerCollisionCols());
	}
	
	@Override
	protected int getInnerTileOriginCol() {
		return (!getOwnerItem().getIsMirror() ? (int)getItemSpec().getOriginCollisionCol() : (int)getItemSpec().getOriginCollisionRow());
	}

	@Override
	protected int getInnerTileOriginRow() {
		return (!getOwnerItem().getIsMirror() ? (int)getItemSpec().getOriginCollisionRow() : (int)getItemSpec().getOriginCollisionCol());
	}
//--------------------------------------------------------------------------------------------------------------
	Area areaCacheTip = new Area(0, 0, 0, 0);
	/**
	 * Shares one Area across calls. The box comes from the tip renderer's size and the spec tip
	 * offsets, the same tipX and negated tipY that drawTip uses to place the bubble.
	 */
	private Area getTipArea() {
		areaCacheTip.set(tipRenderer.getWidth(), tipRenderer.getHeight(), 
				 		 tipRenderer.getWidth()/2 - getItemSpec().getTipX(), tipRenderer.getHeight() + getItemSpec().getTipY());
		return areaCacheTip;
	}
//--------------------------------------------------------------------------------------------------------------
	public boolean popMenuInTipArea(){
		// Always true in this class.
		return true;
	}
//--------------------------------------------------------------------------------------------------------------	

	protected ISpriteRenderer processBarRenderer;
	/**
	 * Lazily creates renderer 130 and picks a frame from the build progress, clamped to the frame
	 * range. Example: 31 frames gives frameSize 30; a 60 s build gives 600 total, so after 30 s
	 * (300) the frame is 300*30/600 = 15. The bar sits 20 px above the sprite's top.
	 */
	protected void drawBuildingBar(Canvas canvas) {
		if (getItemSpec().getBuildingPersistTime() > 0) {
			if (processBarRenderer == null) {
				processBarRenderer = RendererFactory.getInstance().createRenderer(130);
				processBarRenderer.setCurAction(0);
			}
			int topPointY = -renderer.getHeight();
			int frameSize = processBarRenderer.getFrameSizeOnCurAction() - 1;
			
			int curBarFrame = getBuildCurWorkLoad() * frameSize / getBuildAllWorkLoad();
			curBarFrame = Math.min(Math.max(0, curBarFrame), frameSize);
			processBarRenderer.drawFrame(canvas, 0, topPointY - 20, curBarFrame, 0, 0, null);
		}
	}

//--------------------------------------------------------------------------------------------------------------	
	
	Paint paint = new Paint();
	/**
	 * Diamond outline of the footprint relative to the sprite's center; it is filled by drawBase,
	 * drawFlashPlacement and drawWindmillFlashBuff.
	 */
	private Path baseArea = new Path();
	
	private int getBaseColor() {
		// A failed last placement check shows the collision colour. Otherwise the windmill-buff
		// colour shows if this item is buffed, else the plain base colour.
		return isCanPlacedCache ? (isInWindmillBuff() ? Config.getBaseWindmillBebuffColor() : Config.getBaseColor()) : Config.getBaseCollisionColor();
	}
	
	private boolean isInWindmillBuff() {
		// Each entry of the owner's buff list is itself a list whose first element is the buffed
		// item's uid; a match with the owner item's uid means buffed.
		UserProfileHelper user = HelperManager.getUserProfileHelper(getUserProfile());
		List buffTemp = user.getWindmillBuffTemp();
		
		if (buffTemp.size() > 0) {
			for (Object obj : buffTemp) {
				List unit = (List)obj;
				String uid = (String)unit.get(0);
				if (uid.equals(getOwnerItem().getUid())) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Traces the footprint diamond in isometric view, starting at the bottom-right collision
	 * corner relative to the center. It steps back by cols up-left, by rows up-right, then by cols
	 * down-right. With 64x32 tiles, 2 cols and 3 rows from (x0,y0): (x0-64,y0-32), (x0+32,y0-80),
	 * (x0+96,y0-48).
	 */
	protected void initPath() {
		int tileCols = useInnerCollisionDetection() ? getInnerTileCols() : getTileCols();
		int tileRows = useInnerCollisionDetection() ? getInnerTileRows() : getTileRows();
		int tileW = com.dalrolio.quefly.animalnations.scene.stage.map.Map.rhombicTileW();
		int tileH = com.dalrolio.quefly.animalnations.scene.stage.map.Map.rhombicTileH();
		// Shifts halve the tile size and round down for odd sizes, so a width of 65 steps by 32.
		int halfW = tileW>>1;
		int halfH = tileH>>1;
		float rightX = com.dalrolio.quefly.animalnations.scene.stage.map.Map.tileCol2pixelX(
				getCollisionTilesRight() - getCenterCol());
		float bottomY = com.dalrolio.quefly.animalnations.scene.stage.map.Map.tileRow2pixelY(
				getCollisionTilesBottom() - getCenterRow());
		float[] xy = com.dalrolio.quefly.animalnations.scene.stage.map.Map.tilePixelXY2isometricViewXY(rightX, bottomY);
		
		baseArea.reset();

		baseArea.moveTo(xy[0], xy[1]);
		basePoint[0][0] = (int)xy[0];
		basePoint[0][1] = (int)xy[1];
		
		xy[0] -= tileCols * halfW;
		xy[1] -= tileCols * halfH;
		
		baseArea.lineTo(xy[0], xy[1]);
		basePoint[1][0] = (int)xy[0];
		basePoint[1][1] = (int)xy[1];
		
		xy[0] += tileRows * halfW;
		xy[1] -= tileRows * halfH;

		baseArea.lineTo(xy[0], xy[1]);
		basePoint[2][0] = (int)xy[0];
		basePoint[2][1] = (int)xy[1];

		xy[0] += tileCols * halfW;
		xy[1] += tileCols * halfH;

		baseArea.lineTo(xy[0], xy[1]);
		basePoint[3][0] = (int)xy[0];
		basePoint[3][1] = (int)xy[1];

		baseArea.close();

		// Only function type 12 builds buff outlines, one for each buff position the spec lists.
		if (getItemSpec().getFunctionType() == 12) {
			byte[] pos = getItemSpec().getBuffPos();
			windmillFlashBuff = new Path[pos.length];
			for (int i = 0; i < windmillFlashBuff.length; i++) {
				windmillFlashBuff[i] = getWindmillPath(basePoint, pos[i]);
			}
		}
		
	}

	/**
	 * Fills the outline, then places map image 101 at the midpoints of the two upper edges and
	 * image 102 at the two lower edges. Each draw sits inside save and restore so canvas changes
	 * made by drawRegion do not leak into later drawing.
	 */
	private void drawBase(Canvas c) {
		paint.setColor(getBaseColor());
		c.drawPath(baseArea, paint);
		
		// Corner names for basePoint indices, in the order initPath writes them.
		int down = 0;
		int left = 1;
		int up = 2;
		int right = 3;
		
		Bitmap img = GameResourceManager.getMapImg((short) 101);
		c.save();
		Graphics.drawRegion(c, paint, img, 
							0, 0, img.getWidth(), img.getHeight(), 
							2,
							(basePoint[up][0] + basePoint[left][0])/2 - img.getWidth(), 
							(basePoint[up][1] + basePoint[left][1])/2 - img.getHeight(), 
							20);
		c.restore();

		c.save();
		Graphics.drawRegion(c, paint, img,
							0, 0, img.getWidth(), img.getHeight(),
							0,
							(basePoint[up][0] + basePoint[right][0])/2, 
							(basePoint[up][1] + basePoint[right][1])/2 - img.getHeight(), 
							20);
		c.restore();
		
		
		img = GameResourceManager.getMapImg((short) 102);
		c.save();
		Graphics.drawRegion(c, paint, img,
				0, 0, img.getWidth(), img.getHeight(),
				0,
				(basePoint[left][0] + basePoint[down][0])/2 - img.getWidth(), 
				(basePoint[left][1] + basePoint[down][1])/2, 
				20);
		c.restore();
		
		c.save();
		Graphics.drawRegion(c, paint, img,
				0, 0, img.getWidth(), img.getHeight(),
				2,
				(basePoint[right][0] + basePoint[down][0])/2, 
				(basePoint[right][1] + basePoint[down][1])/2, 
				20);
		c.restore();
	}
	
	/**
	 * 是否在工作
	 */
	public boolean doWork(Villager villager) {
		// Base buildings never report work.
		return false;
	}
	
	/**
	 *   建筑能产出的资源ID
	 * @return
	 */
	public int getNeedCarryToItemId(){
		// First entry of the first output row; a spec with an empty output table throws an index
		// exception here.
		return getItemSpec().getOutputResId()[0][0];
	}
	
	/**
	 *   建筑能原材料的资源ID
	 * @return
	 */
	public int getNeedCarryBackItemId(){
		// Same lookup on the materials table, with the same need for at least one entry.
		return getItemSpec().getMaterialsId()[0][0];
	}
	
	public boolean canGoOnDoWork(){
		// Work may go on only while stored output is strictly below the cap; a cap of 10 with 10
		// stored stops it.
		return getCurOutputingResNum() < getItemSpec().getOutputResTopNum();
	}
	
	public int getCurOutputingResNum(){
		return (int)getOwnerItem().getCurOutputingResNum();
	}
	
    public void setCurOutputingResNum(int num){
		getOwnerItem().setCurOutputingResNum(num);
	}
	
	public void setcurRawMaterialsNum(int curRawMaterialsNum){
		getOwnerItem().setCurRawMaterialsNum(curRawMaterialsNum);
	}
	
	public int getCurRawMaterialsNum(){
		// A fractional raw-material amount rounds up, so 2.1 counts as 3.
		return (int)Math.ceil(getOwnerItem().getCurRawMaterialsNum());
	}
	
	/**
	 *  奴隶建筑可以往其中放入村民
	 */
	public int canGoNoBuyVillager() {
		// Only when buying a villager costs something: it returns 1 minus the current slaves,
		// floored at 0, so 0 slaves gives 1 and 1 or more gives 0. A zero cost always gives 0.
		return getItemSpec().getBuyVillagerConsumeMB() != 0 ? Math.max(0, 1 - getOwnerItem().getSlaves()) : 0;
	}
	
	public String getItemId(){
		return getOwnerItem().getItemSpec().getId();
	}
	
	public NormalItemSpec getItemSpec(){
		return (NormalItemSpec)getOwnerItem().getItemSpec();
	}
	
	public byte getCurrentPorterNum(){
		return getOwnerItem().getCurrentPorterNum();
	}
	
	public byte getCurrentProcessingWorkerNum(){
		return getOwnerItem().getCurrentProcessingWorkerNum();
	}
	
	public  long getOutputResTimeByIndex(int index){
		// Indices past the end fall back to entry 0: with two times, index 5 uses times[0]. A
		// negative index still throws.
		return 	index >= getItemSpec().getOutputResTime().length ? getItemSpec().getOutputResTime()[0] : getItemSpec().getOutputResTime()[index];
	}
	
	/**
	 * Job 1 is refused when there is no processing worker, when porters are at the limit, or when
	 * the only processing worker is this very villager on job 2 in this item. Job 2 is refused
	 * when processing workers are at the limit. Any other flag is accepted.
	 */
	public boolean canBeAddVillagers(Villager villager , int newJobFlag){
		switch (newJobFlag) {
		case 1:
			if(getCurrentProcessingWorkerNum() == 0 || getCurrentPorterNum() >= getItemSpec().getContainPortWorkerLimit())			
				 return false;
			else if(getCurrentProcessingWorkerNum() == 1  && getOwnerItem().getVillagerArray().contains(villager.getVillagerItem().getUid())
					&& villager.getVillagerItem().getJobFlag() == 2)			
				 return false;
			break;
		case 2:
			short curProWorkerNum = getCurrentProcessingWorkerNum();
			short curProWorkerTotal = getItemSpec().getContainProduceWorkerLimit();
			if(curProWorkerNum >= curProWorkerTotal)
				 return false;
			break;
		default:
			break;
		}
		
		return true;
	}
	
//--------------------------------------------------------------------------------------------------------------	
    public void setItemCurState(int state){
    	// Setting the same state only refreshes the action. Leaving state 0 notifies the listener
    	// before the model changes, so the listener still sees the old state.
    	int oldState = getCurItemState();
    	if(state == oldState){
    			adjustAction();
    	}else {
    		if(oldState == 0 && onItemStateEventListener != null){
        			 onItemStateEventListener.onLeaveInitialState(this);
        	}
    		getOwnerItem().setCurItemState((byte)state);
    		adjustAction();
    	}
    }
    
    /**
     * Picks a renderer action from the item state and the gender of a job-2 villager (-1 when
     * there is none). States 3 and 4 map the same way, and any state above 4 leaves the current
     * action unchanged.
     */
    public void adjustAction(){
    	byte curItemState = getOwnerItem().getCurItemState();
    	byte villagerGender = getVillagerGender();
    	
    	if(curItemState == 0)
    		setAction(0);
    	else if(curItemState == 1)
    		switch (villagerGender) {
			case 0:
				setAction(2);
				break;
			case 1:
				setAction(3);
				break;
	
			default:
				setAction(1);
				break;
			}
    	else if(curItemState == 2)
    		switch (villagerGender) {
			case 0:
				setAction(4);
				break;
			case 1:
				setAction(5);
				break;
			default:
				setAction(4);
				break;
			}
    	else if(curItemState == 3)
    		switch (villagerGender) {
			case 0:
				setAction(6);
				break;
			case 1:
				setAction(7);
				break;

			default:
				setAction(8);
				break;
			}
    	else if(curItemState == 4){
			switch (villagerGender) {
			case 0:
				setAction(6);
				break;
			case 1:
				setAction(7);
				break;
	
			default:
				setAction(8);
				break;
			}
    	}
	}
	
	public byte getCurItemState(){
		return getOwnerItem().getCurItemState();
	}
	
    public void setAction(int action) {
        renderer.setCurAction(action);
    }
    
	/**
	 * 针对建筑可以产出的情况进行产出
	 * 需要判断的情况：gm转化可以产出的原材料
	 */
	public void pickUpOutputToStore() {
		// Gold and exp are read before and after the local settlement so any gain can float above
		// the building. The helper returns the event data (material ids and amounts) and an
		// availability flag. The server action is sent only when something was picked up, yet the
		// storage-full warning depends only on the flag.
		int oldExp = getUserProfile().getExp();
		int oldGold = getUserProfile().getGold();
		Object[] result = CSNormalItemHelper.pickUpOutputToStore(ownerItem, getUserProfile());
		int differenceExp = getUserProfile().getExp() - oldExp;
		int defferenceGold = getUserProfile().getGold() - oldGold;
		if (differenceExp > 0 || defferenceGold > 0) {
			isDrawFloating = true;
			setFloatingValue(differenceExp, defferenceGold);
        }
		Object[] eventParam = (Object[])result[0];
		boolean available = (Boolean)result[1];
		if (eventParam != null) {
			if (onItemStateEventListener != null) {
        		onItemStateEventListener.onClickPickUp(this, (short[])eventParam[0], (float[])eventParam[1]);
        	}
			GameSound.getIns().playMaterialsSound((short[])eventParam[0] , (float[])eventParam[1]);
			AsObject as = new AsObject();
			PickUpOutputToStoreAction pickUpOutputToStoreAction = new PickUpOutputToStoreAction(as, new AbstractEventListener() {
				@Override
				public void doPerformEvent(DorraNoEvent event) {
					UserProfileHelper.getPlayer().checkLevelupEvent(event);
				}
			}, new OnFailReconnectCallback(this.getClass().getName(), true));
			as.setProperty("itemId", getOwnerItem().getUid());
			pickUpOutputToStoreAction.execute();	
		}
		if (!available) {
			if (onWarningEventListener != null) {
				onWarningEventListener.onWaringStorageFull();
			}
		}
	}
	
	public UserProfile getUserProfile(){
		// Any RuntimeException from the owner lookup is replaced by one naming the item, its owner
		// id and its uid.
		try {
			return HelperManager.getUserProfileHelperByUid(ownerItem.ownerId).getUserProfile();
		} catch (RuntimeException e) {
			throw new RuntimeException("ownerItem.ownerId not found ![ownerItem:"+ownerItem+"][ownerId:"+ownerItem.ownerId+"][ownerItemUid:"+ownerItem.getUid()+"]");
		}
	}
	
	public boolean canBeSellOff() {
		// Sellable only with an empty cooperation uid and a spec that allows selling.
		return CSNormalItemHelper.isEmptyStr(getOwnerItem().getCooperationUid()) && getItemSpec().getCanBeSell();
	}
	
	/**
	 * Removes this sprite and handles its villagers. A house drops their sprites and helpers and
	 * collects their workplaces; other buildings put job-2 villagers back on the map and set every
	 * villager to state 1. Then the model is updated by recycling or selling, and any returned
	 * replacement item gets a new uid, joins the player's items and is placed on the map.
	 */
	private AsObject removeSelfFromMap(boolean useForBag) {
		com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().removeSprite(this);
		Object[] villagerArray = getOwnerItem().getVillagerArray().toArray();
		List<AbstractItemHelper> workSpace = new ArrayList<AbstractItemHelper>();
		if (isHouse()) {
			for (Object obj : villagerArray) {
				VillagerItem villagerItem = (VillagerItem)getUserProfile().getVillagerItems().getItemByUID((String)obj);
				Villager villager = HelperManager.getVillagerItemHelper(villagerItem);
				com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().removeSprite(villager);
				if (villagerItem.getVillagerWorkPlace() != null) {
					workSpace.add(villager.getVillagerWorkPlace());
				}
				HelperManager.removeVillagerItemHelper(villagerItem);
			}
		} else {
			for (Object obj : villagerArray) {
				VillagerItem villagerItem = (VillagerItem)getUserProfile().getVillagerItems().getItemByUID((String)obj);
				Villager villager = HelperManager.getVillagerItemHelper(villagerItem);
				if (villager.getJobFlag() == 2) {
					com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().putSprite(villager);
				}
				villager.setVillagerState(1);
			}
		}
		// Workplaces refresh their actions only after every villager of this house has been
		// handled, so each one's action reflects the change.
		for (AbstractItemHelper helper : workSpace) {
			helper.adjustAction();
		}
		//更新数据模型	
		AsObject params = new AsObject();
		// Stays empty when no replacement item came back; otherwise it holds the replacement's
		// uid, class name, unique id string and item id.
		List prefixData = new ArrayList();
		NormalItem prefixItem;
		if (useForBag) {
			prefixItem = CSNormalItemHelper.recycleItem(getUserProfile(), getOwnerItem());
		} else {
			prefixItem = CSNormalItemHelper.beSellOffItem(getUserProfile(), getOwnerItem());
		}
		if (prefixItem != null) {
			ModelBaseManager.instance().generateUID(prefixItem);
			CSNormalItemHelper.addOwningItem(UserProfileHelper.getPlayer().getUserProfile(), prefixItem);
			AbstractItemHelper prefixHelper = HelperManager.getNormalItemHelper(prefixItem);
			com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().putSprite(prefixHelper);
			prefixData.add(prefixItem.getUid());
			prefixData.add(Reflection.tinyClassName(prefixItem));
			prefixData.add(prefixItem.getUniqueIdentifierString());
			prefixData.add(prefixItem.getItemId());
		}
		params.setProperty("itemId", getOwnerItem().getUid());
		params.setProperty("prefixItem", prefixData);
		return params;
	}
	
	
	/**
	 *  买入或者卖出的物品放入背包中
	 */
	public void beMoveToBag() {
		// The local removal happens first; the server action carries the params it built.
		AsObject params = removeSelfFromMap(true);
		AddItemToBagAction addItemToBag = new AddItemToBagAction(params, new AbstractEventListener() {
			
			@Override
			public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
				UserProfileHelper.getPlayer().checkLevelupEvent(paramDorraNoEvent);
			}
		}, new OnFailReconnectCallback("AddItemToBagAction Failed!" , true));
		addItemToBag.execute();
	}
	
	/**
	 * 扔掉
	 */
	public void beSellOff() {
		// Same flow as beMoveToBag but through the sell path in the model.
		AsObject params = removeSelfFromMap(false);
		BeSellOffItemAction action = new BeSellOffItemAction(params, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent event) {
				UserProfileHelper.getPlayer().checkLevelupEvent(event);
			}
		}, new OnFailReconnectCallback("BeSellOffItemAction", true));
		action.execute();
	}
	
	/**
	 * False here; when true, removeSelfFromMap drops the item's villagers instead of releasing
	 * them.
	 */
	protected boolean isHouse() {
		return false;
	}
	
	/**
	 * True while the sprite is being dragged; drawSelf then always draws the base outline.
	 */
	private boolean isFloat = false;
	
	@Override
	public void onEnterFloating() {
		isFloat = true;
		if (getCurItemState() != 0) {
			setAction(1);		
		}
	}

	@Override
	public void onLeaveFloatingAfter() {
		isFloat = false;
		adjustAction();
	}
	
	@Override
	public void onLeaveFloatingBefore() {
		// When an item is being replaced, the dropped sprite snaps onto its center tile before
		// villagers move.
		if (tempPreItem != null) {
			setCenterTile(tempPreItem.getCenterCol(), tempPreItem.getCenterRow());
		}
		
		List villagerList = getOwnerItem().getVillagerArray();
		// Villagers are repositioned by job: job 2 just moves; job 0 moves and resets to state 0;
		// job 1 moves to state 13 only when it was in state 5. Others stay put.
		if (villagerList.size() > 0) {
			for (Object obj : villagerList) {
				VillagerItem villagerItem = (VillagerItem)getUserProfile().getVillagerItems().getItemByUID((String)obj);
				Villager villager = HelperManager.getVillagerItemHelper(villagerItem);
				if (villager.getJobFlag() == 2) {
					villager.adjustPosition();
				} else if (villager.getJobFlag() == 0) {
					villager.adjustPosition();
					villager.setVillagerState(0);
				} else if (villager.getJobFlag() == 1 && 
						   villager.getVillagerState() == 5) {
					villager.adjustPosition();
					villager.setVillagerState(13);
				}
			}
		}
	}
		
	public void onEnterBuying() {
		// This flag lets checkPlaceCondition remember a covered item and lets other buildings
		// flash as valid targets.
		setAction(1);
		isOnEnterBuying = true;
	}
	
	private boolean isOnEnterBuying = false;
	public void onLeaveBuying(boolean confirm) {
		// A confirmed purchase starts construction in state 0. An upgraded house takes over the
		// replaced house's villagers and slave count before the old item is removed. Cancel or
		// confirm, the buying flags and collision mode are reset.
		if (confirm) {
			setItemCurState(0);
			if (tempPreItem != null) {
				if (canBeUpdate() && tempPreItem instanceof HouseItem) {
					List villagerList = tempPreItem.getOwnerItem().getVillagerArray();
					UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
					for (Object obj : villagerList) {
						VillagerItem villagerItem = (VillagerItem)user.getVillagerItems().getItemByUID((String)obj);
						villagerItem.setVillagerHome(getOwnerItem().getUid());
						getOwnerItem().getVillagerArray().add(villagerItem.getUid());
					}
					getOwnerItem().setSlaves(tempPreItem.getOwnerItem().getSlaves());
				}
				HelperManager.getUserProfileHelperByUid(ownerItem.ownerId).removeOwningItem(tempPreItem);
			}
		} 
		tempPreItem = null;
		isOnEnterBuying = false;
		checkCollisionMode = CHECK_COLLISION_MODE_COMMON;
	}
	
//--------------------------------------------------------------------------------------------------------------
	
	ISpriteRenderer tipRenderer = RendererFactory.getInstance().createTipRenderer();
	/**
	 * A negative tip action draws nothing; drawTip, drawCooperateTip and getTipArea share the same
	 * tip renderer.
	 */
	protected void drawTip(Canvas c) {	
		if (getTipAction() >= 0) {
			tipRenderer.setCurAction(getTipAction());
			tipRenderer.draw(c, getItemSpec().getTipX(), -getItemSpec().getTipY(), null);
		}

	}
	
	public short getTipAction() {
		// Indexes the spec's pop-index array with the model's output bar index; pop index {5, 7}
		// with bar index 1 gives action 7. A missing array throws at once with the spec id.
		if (getItemSpec().getOutputPopIndex() == null) {
			throw new RuntimeException("item.\tid="+getItemSpec().getId() + "\tgetOutputPopIndex() is null!");
		}
		return getItemSpec().getOutputPopIndex()[getOutPutBarIndex()];
	}

	/**
	 * 建筑建造的剩余时间
	 */
	public int getBuildtSurplusTime(){
		// Seconds left, rounded up; fast build swaps in its own start time and duration. Start
		// 10000 ms, 60 s duration and now 40500 ms give 29500 ms, which becomes 30. Finished
		// builds report 0.
		long curSystemTime = CSUtil.getSystemTime();
		long startTime = getOwnerItem().getBuildTimestamp();
		long persistTime = getItemSpec().getBuildingPersistTime() * 1000;
		if (getDoFastBuildTime() > 0) {
			startTime = getOwnerItem().getDoFastBuildTime();
			persistTime = getItemSpec().getFastBuildPersist() * 1000;
		}
		int time = (int)Math.ceil((startTime + persistTime - curSystemTime) / 1000.0f);
		if (time < 0) time = 0;
		return time; 
	}
	/**
	 *建造的当前工作量
	 */
	public int getBuildCurWorkLoad(){
		// Elapsed time in tenths of a second since the start (or since the fast-build start); 30 s
		// gives 300. It is not capped, so callers clamp it.
		long curSystemTime = CSUtil.getSystemTime();
		long startTime = getOwnerItem().getBuildTimestamp();
		if (getDoFastBuildTime() > 0) {
			startTime = getOwnerItem().getDoFastBuildTime();
		}
		return (int)((curSystemTime - startTime)/100);
	}
	/**
	 * 建造的总工作量
	 */
	public int getBuildAllWorkLoad(){
		// Duration in seconds times 10, in the same tenth-second units as the current workload; 60
		// s gives 600.
		return getDoFastBuildTime() > 0 ? getItemSpec().getFastBuildPersist() * 10 : getItemSpec().getBuildingPersistTime() * 10 ;
	}
	   public short getOutPutBarIndex(){
		   return getOwnerItem().getOutPutBarIndex();
	    }
	/**
	 * 花钻石进行快速建造
	 */
	public boolean doFastBuild(){
		// Allowed once per item and only when the owner has enough magic beans. The model changes
		// first, then the server action and analytics; otherwise it returns false and changes
		// nothing.
		if (!isUsedFastBuild() && getUserProfile().getMagicBean() >= CSNormalItemHelper.calculateConsumeMBByFastBuild(getOwnerItem())) {
			CSNormalItemHelper.doFastBuild(getOwnerItem(),getUserProfile());
			AsObject params = new AsObject();
			params.setProperty("itemUid", getOwnerItem().getUid());
			DoFastBuildAction action = new DoFastBuildAction(params);
			action.execute();
			Analytic.countOnFastBuild(getOwnerItem().getItemSpec());
			return true;
		}
		return false;
	}
	
	private boolean completeFastBuild() {
		// Finished only after a fast build has been used and its elapsed workload has reached its
		// total.
		return getDoFastBuildTime() > 0 && getBuildCurWorkLoad() >= getBuildAllWorkLoad();
	}
	
	
	/**
	 * 是否建筑完成
	 */
	protected boolean isCompleteBuilding() {
		// Either the normal build time has fully passed or a fast build is done; 59.9 s into a 60
		// s build is not complete without a finished fast build.
		long builtPersistTime = getItemSpec().getBuildingPersistTime();
		return CSUtil.getSystemTime() - getOwnerItem().getBuildTimestamp() >= builtPersistTime * 1000 || completeFastBuild();
	}
	
	/**
	 * 是否用过快速建造
	 */
	public boolean isUsedFastBuild(){
		// A non-zero fast-build timestamp marks it as used, which also blocks a second fast build.
		return getDoFastBuildTime() > 0;
	}
	/**
	 * 点击建筑物首先判断是否展示快速建筑dialog
	 * @return 
	 */
	public boolean isPopHouseHurryDialog() {
		// Only items still under construction open the hurry dialog.
		return getCurItemState() == 0;
	}
	
	public abstract float getCurWorkload();
	public abstract int getAllWorkload();
	public abstract float getSurplusTime();
	/**
	 * tick calls exactly one of these each frame, chosen by whether the owner is the current
	 * player.
	 */
	abstract void tickByMyFriend();
	abstract void tickByMySelf();
	
	public int getPopSpecificDialogState() {
		// A flagged storage touch with stored output gives state 2 and clears the flag. Otherwise
		// the first match wins: cooperation complete 3, state 3 gives 4, state 0 gives 0, state 2
		// gives 1, cooperating with function type 6 or 2 gives 1, else -1. A flagged touch with no
		// output keeps the flag.
		int state = 2;
		if (isTouchNativeStorage && getOwnerItem().getCurOutputingResNum() > 0) {
			isTouchNativeStorage = false;
		} else {
			state = hasCooperateAndComplete() ? 3 : 
				getCurItemState() == 3 ? 4 :
					getCurItemState() == 0 ? 0 :
					getCurItemState() == 2 ? 1 :
						hasCooperating() && canCooperatingItem() ? 1 : -1;
		}
		
		return state;
	}

	private boolean canCooperatingItem() {
		// Only function types 6 and 2 open a dialog while cooperating.
		int type = getItemSpec().getFunctionType();
		return type == 6 ||
			   type == 2;
	}

	/**
	 * Raised by isInTipArea and onCheckTouchNativeStorage; only getPopSpecificDialogState clears
	 * it.
	 */
	private boolean isTouchNativeStorage = false;
	
	
	
	public boolean isUsable() {
		// Items under construction (state 0) cannot be used.
		return getCurItemState() != 0;
	}
	/**
	 * 建筑的升级
	 */
	@Override
	public SandTableSprite getPreItem() {
		// Null unless a placement check during buying found an item to replace.
		return tempPreItem;
	}

	public void setPreItem(AbstractItemHelper item){
		tempPreItem = item;
	}

	public boolean canBeUpdate() {
		return getItemSpec().getCanBeUpdate();
	}
	/**
	 * Pulse counters shared by drawFlashPlacement and drawWindmillFlashBuff; if both highlights
	 * draw in one frame they advance the same counter.
	 */
	protected int increaseColorTimes;
	protected boolean increaseColor;
	
	/**
	 * While another sprite is dragged in buying mode, this item flashes if it is that sprite's
	 * required predecessor or an upgradable lower-level item of the same type. Treating colours as
	 * plain ints with dark 100, base 130 and step 10, the colour rises 100, 110, 120, 130, holds,
	 * then falls, reversing at each end.
	 */
	private void drawFlashPlacement(Canvas c) {
		if (com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance() != null) {
			AbstractItemHelper floatSprite = (AbstractItemHelper)com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().getFloatedSprite();
			if (floatSprite != null && floatSprite.isOnEnterBuying) {
				boolean drawGreenBase = false;
				if (getItemSpec().getId().equals(String.valueOf(floatSprite.getItemSpec().getPreItem()))) {
					drawGreenBase = true;
				}
				if (canBeUpdate() &&
					floatSprite.getItemSpec().getFunctionType() == getItemSpec().getFunctionType() &&
					floatSprite.getItemSpec().getLevel() > getItemSpec().getLevel()) {
					drawGreenBase = true;
				}
				if (drawGreenBase) {
					int color;
					if (increaseColor) {
						color = Config.getBaseDarkColor() + increaseColorTimes * Config.getBaseFlashStep();
						if (color > Config.getBaseColor()) {
							increaseColor = false;
							color = Config.getBaseColor();
							increaseColorTimes = 0;
						}
					} else {
						color = Config.getBaseColor() - increaseColorTimes * Config.getBaseFlashStep();
						if (color < Config.getBaseDarkColor()) {
							increaseColor = true;
							color = Config.getBaseDarkColor();
							increaseColorTimes = 0;
						}
					}
					increaseColorTimes++;
					paint.setColor(color);
					c.drawPath(baseArea, paint);
				}
			}
		}
	}
	
	/**
	 * 只针对加入到仓库的建筑进行该逻辑判断，因此需要在子类中重写
	 * @param c
	 */
	protected void drawNativeStorage(Canvas c) {
		
	};
	/**
	 * Both storage drawing hooks are empty here; drawSelf calls them for any item with an owner,
	 * and subclasses supply the drawing.
	 */
	protected void drawNativeStorageGif(Canvas c){
		
	};
	protected void drawSelfObj(Canvas canvas) {
		// Draws the main renderer at offset 0,0; subclasses may draw more or differently.
		renderer.draw(canvas, 0, 0, null);			
	};
	
	protected boolean canFastProduce(){
		// True in this class; subclasses may override.
		return true;
	}
	
	public short[] doFastProduce(){
		// A first flag of 0 counts as success: only then is the server action sent, the listener
		// told and analytics counted. The whole flag array goes back to the caller either way.
		short[] flag = CSNormalItemHelper.doFastProduce(getOwnerItem(), getUserProfile());
		if(flag[0] == 0 ){
			AsObject params = new AsObject();
			DoFastProduceAction action = new DoFastProduceAction(params);
			params.setProperty("itemUid", getOwnerItem().getUid());
			action.execute();
			callOnFastProduceStartEvent();
			Analytic.countOnFastProduce(getOwnerItem().getItemSpec());
		}
		return flag;
	}
	/**
	 * 获取已经进行的快速生产的工作量，包括表现以及实际工作量
	 * @return
	 */
	public float getCurWorkloadInFastProduce(){
		// Elapsed milliseconds since the fast produce started, capped at the total; with 30 s
		// persist (30000) and 45000 elapsed it returns 30000.
		long perTime = CSUtil.getSystemTime() - getStartFastProduceTime();
		return Math.min(perTime, getAllWorkloadInFastProduce());
	}
	/**
	 * 快速产出的总工作量
	 * @return
	 */
	public int getAllWorkloadInFastProduce(){
		// Seconds times 1000, in milliseconds, unlike the build workload's tenths of a second.
		return getItemSpec().getFastProducePersist() * 1000;
	}
	/**
	 * 获取快速产出剩余的时间
	 * @return
	 */
	public float getSurplusTimeInFastProduce(){
		// Integer division truncates, so 2999 ms left reports 2 s, whereas build time rounds up.
		long surplusTime = getStartFastProduceTime() + getItemSpec().getFastProducePersist() * 1000 - CSUtil.getSystemTime();
		if(surplusTime < 0) 
			surplusTime =0;
		return surplusTime/1000;
	}
	/**
	 * 检查快速生产是否结束
	 */
	protected void checkFastProduce(){
		// The flag is cleared before settling, so completeFastProduce runs only once for each fast
		// produce.
		if(isInFastProduce()){
			if(getCurWorkloadInFastProduce() >= getAllWorkloadInFastProduce()){
				setIsInFastProduce(false);
				completeFastProduce();
				
			}
		}	
	}
	/**
	 * 执行完成快速生产后的结算	
	 */
	protected void completeFastProduce(){
		// Settles the finished fast produce in the owner's model; subclasses may override this
		// settlement.
		CSNormalItemHelper.completeFastProduceOnNormal(getOwnerItem(), getUserProfile());	
	}

	/**
	 * Optional listeners; every call site checks for null before use.
	 */
	protected OnItemStateEventListener onItemStateEventListener;
	private OnWarningEventListener onWarningEventListener;
	
	/**
	 * From this class, onLeaveInitialState fires in setItemCurState, onClickPickUp in
	 * pickUpOutputToStore and onFastProduceStart in callOnFastProduceStartEvent.
	 */
	public static interface OnItemStateEventListener {
		void onClickPickUp(AbstractItemHelper instance, short[] matirialIds, float[] nums);
		void onMarketTrade(boolean isBuying, short goodId, int num);
		void onGoodsProcessStart(AbstractItemHelper instance, short goodId);
		void onFastBuildStart(AbstractItemHelper instance);
		void onFastProduceStart(AbstractItemHelper instance);
		void onLeaveInitialState(AbstractItemHelper instance);
		
	}
	
	public static interface OnWarningEventListener {
		void onWaringStorageFull();
		
	}
	
	public void setOnItemStateEventListener(OnItemStateEventListener onItemStateEventListener) {
		this.onItemStateEventListener = onItemStateEventListener;
	}
	
	public void setOnWarningEventListener(OnWarningEventListener onWarningEventListener) {
		this.onWarningEventListener = onWarningEventListener;
	}
	
	/**
	 * The model behind this sprite; nearly every getter and setter reads or writes through it. Its
	 * ownerId may be null, which isNoneOwnerItem checks.
	 */
	protected NormalItem ownerItem;
	
	private void setCurrentPorterNum(byte currentPorterNum) {
		getOwnerItem().setCurrentPorterNum(currentPorterNum);
	}

	private void setCurrentProcessingWorkerNum(byte currentProcessingWorkerNum) {
		getOwnerItem().setCurrentProcessingWorkerNum(currentProcessingWorkerNum);
	}
	
	/**
	 * Timestamp of the fast build, with 0 meaning none was used; build-time and workload methods
	 * switch on it.
	 */
	private long getDoFastBuildTime(){
		return getOwnerItem().getDoFastBuildTime();
	}

	private void setStartFastProduceTime(long startFastProduceTime){
		getOwnerItem().setStartFastProduceTime(startFastProduceTime);
	}
	
	private long getStartFastProduceTime(){
		return getOwnerItem().getStartFastProduceTime();
	}

	protected boolean isInFastProduce(){
		return getOwnerItem().getIsInFastProduce();
	}
	
	protected void setIsInFastProduce(boolean isInFastProduce){
		getOwnerItem().setIsInFastProduce(isInFastProduce);
	}
	
	
	protected void setOutPutBarIndex(short outPutBarIndex){
		getOwnerItem().setOutPutBarIndex(outPutBarIndex);
	}
	
	
	public NormalItem getOwnerItem() {
		return ownerItem;
	}

	/**
	 * Writes straight into the model, so the sprite and its item share the new uid.
	 */
	public void setUid(String randomUUID) {
		getOwnerItem().setUid(randomUUID);
	}

	public void createVillagerHelper(VillagerItem villagerItem) {
		// Resyncs the villager helper's position from its own center; it goes on the map only when
		// visible.
		Villager villager = HelperManager.getVillagerItemHelper(villagerItem);
		villager.refreshCenterXY(villager.getCenterX(), villager.getCenterY());
		if (villager.isVisable()) {
			com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().putSprite(villager);
		}
	}
	
	/**
	 * Turning ticking off hides the building bar in drawSelf.
	 */
	public void setCanTick(boolean tick) {
		canTick = tick;
	}
	
	public List completeBuildAction(boolean isSending) {
		// Villagers are generated from the player's full villager list and attached to this
		// building before the state changes, so setItemCurState(1) can pick a gendered action.
		// Rewards float if gold or exp rose. The villager list is returned whether or not it was
		// sent, so a caller passing false can send it later.
		List allVillagers = CSUserProfileHelper.getArrayFromCollection(UserProfileHelper.getPlayer().getUserProfile().getVillagerItems());		
		List<VillagerItem> generateVillagers = CSNormalItemHelper.generateVillagerItem(ownerItem, allVillagers, false);
		for (VillagerItem villagerItem : generateVillagers) {
			CSVillagerHelper.addVillagerWithUser(getUserProfile() , villagerItem);
			createVillagerHelper(villagerItem);
			CSVillagerHelper.addVillager(villagerItem,getOwnerItem());
		}
		int oldExp = getUserProfile().getExp();
		int oldGold = getUserProfile().getGold();
		CSNormalItemHelper.buildItemCompleteAction(getUserProfile(), ownerItem);
		int differenceExp = getUserProfile().getExp() - oldExp;
		int defferenceGold = getUserProfile().getGold() - oldGold;
		if (differenceExp > 0 || defferenceGold > 0) {
			isDrawFloating = true;
			setFloatingValue(differenceExp, defferenceGold);
        }
		setItemCurState(1);
		
		AsObject params = new AsObject();
		params.setProperty("itemId", ownerItem.getUid());
		List allVillagerItems = new ArrayList();
		
		for (VillagerItem villagerItem : generateVillagers) {
			// Each villager is sent as uid, class name, unique id string and item id, the same
			// layout removeSelfFromMap uses for a replacement item.
			List unit = new ArrayList();
			unit.add(villagerItem.getUid());
			unit.add(Reflection.tinyClassName(villagerItem));
			unit.add(villagerItem.getUniqueIdentifierString());
			unit.add(villagerItem.getItemId());
			allVillagerItems.add(unit);
		}
    	params.setProperty("villagers", allVillagerItems);
    	if (isSending) {
			BuildItemCompleteAction action = new BuildItemCompleteAction(params, new AbstractEventListener() {
				@Override
				public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
					UserProfileHelper.getPlayer().checkLevelupEvent(paramDorraNoEvent);
				}
			}, new OnFailReconnectCallback(BuildItemCompleteAction.class.getName(), true));
			action.execute();
    	}
    	return allVillagerItems;
	}
	
	protected void callOnFastProduceStartEvent() {
		if (onItemStateEventListener != null) {
    		onItemStateEventListener.onFastProduceStart(this);
    	}
	}

	/**
	 * Sends the produce request only; local model changes for production happen elsewhere.
	 */
	protected void invokeStartProduceAction(short whichIndex) {
		AsObject params = new AsObject();
		params.setProperty("itemUid", getOwnerItem().getUid());
		params.setProperty("index", whichIndex);
		StartProduceAction action = new StartProduceAction(params);
		action.execute();
	}
	
	/**
	 * Checked signal from getCoverSprite that the current spot must be refused;
	 * checkPlaceCondition catches it and returns false.
	 */
	static class CoverException extends Exception {
		public CoverException(String msg) {
			super(msg);
		}
		
		public CoverException() {
		}
	}
	
	/**
	 * Nearest storage to this building by center distance, kept up to date by both
	 * adjustBestStorage methods.
	 */
	private StorageItem bestStorage;
	public StorageItem getBestStorage() {
		return bestStorage;
	}
	
	public boolean adjustBestStorage() {
		// Compares squared distances between centers, so no square root is needed. Strict
		// less-than keeps the first of equal distances: from (0,0), storages at (3,4) and (5,0)
		// both give 25 and the first wins. No storages clears the choice and returns false.
		UserProfileHelper uph = HelperManager.getUserProfileHelperByUid(ownerItem.ownerId);
		List<StorageItem> storages = uph.newListForAllStorageItems();
		if (!storages.isEmpty()) {
			int curX = getCenterX();
			int curY = getCenterY();
			int min = Integer.MAX_VALUE;
			StorageItem temp = null;
			for (StorageItem storage : storages) {
				int dis = (int)(Math.pow(storage.getCenterX() - curX, 2) + Math.pow(storage.getCenterY() - curY, 2));
				if (dis < min) {
					min = dis;
					temp = storage;
				}
			}
			bestStorage = temp;
			return true;
		}
		bestStorage = null;
		return false;
	}
	
	public boolean adjustBestStorage(StorageItem storage) {
		// Incremental update: with no current choice the offered storage is taken. If it is the
		// current choice, a full rescan runs and its result is returned. Otherwise it replaces the
		// choice only when strictly closer.
		boolean result = true;
		if (bestStorage == null) {
			bestStorage = storage;
		} else if(bestStorage == storage) {
			result = adjustBestStorage();
		} else {
			int curX = getCenterX();
			int curY = getCenterY();
			int dis_now = (int)(Math.pow(bestStorage.getCenterX() - curX, 2) + Math.pow(bestStorage.getCenterY() - curY, 2));
			int dis_change = (int)(Math.pow(storage.getCenterX() - curX, 2) + Math.pow(storage.getCenterY() - curY, 2));
			if (dis_change < dis_now) {
				bestStorage = storage;
			}
		}
		return result;
	}
	
	/**
	 * 获得建筑中男性还是女性村民
	 * @return MALE FEMALE
	 */
	private byte getVillagerGender() {
		// The last job-2 villager in the array decides the gender; without one, or with lookups
		// that return null, it stays -1.
		NormalItem item = getOwnerItem();
		Object[] villagers = item.getVillagerArray().toArray();
		byte gender = -1;
		for (Object obj : villagers) {
			VillagerItem villagerItem = (VillagerItem)HelperManager.getUserProfileHelperByUid(getOwnerItem().ownerId)
					.getUserProfile().getVillagerItems().getItemByUID((String)obj);
			if (villagerItem != null && villagerItem.getJobFlag() == 2) {
				VillagerSpec spec = (VillagerSpec)villagerItem.getItemSpec();
				gender = spec.getGender();
			}
		}
		return gender;
	}
	
	/**
	 * Set by checkPlaceCondition when an upgrade target is found; only the setter clears it.
	 */
	private boolean isUpgradeCache;
	public boolean isUpgradeCache() {
		return isUpgradeCache;
	}
	public void setUpgradeCache(boolean isUpgradeCache) {
		this.isUpgradeCache = isUpgradeCache;
	}
	
	private boolean isDrawFloating = false;
	/**
	 * Counts draw calls so curStep advances every second frame; it is never reset, so the first
	 * step of a new display depends on its parity.
	 */
	private int floatingTicker = 0;
	public void drawFloating(Canvas canvas) {
		// The rewards rise from one tile height plus 15 px above the sprite's top; reaching
		// maxStep stops the display and rewinds curStep.
		if (isDrawFloating) {
			int tileH = com.dalrolio.quefly.animalnations.scene.stage.map.Map.rhombicTileH();
			int topPointY = -renderer.getHeight() - tileH;
			FloatingRendererUtil.drawFloting(canvas, paint, 0, topPointY - 15, goldCache, expCache, curStep);
			if (floatingTicker++ % 2 == 0) {
				curStep++;
			}
			if (curStep >= maxStep) {
				isDrawFloating = false;
				curStep = 0;
			}
		}
	}
	
	private int goldCache; 
	private int expCache;
	
	private void setFloatingValue(int exp, int gold) {
		// Parameters come in exp-then-gold order, the reverse of the field order.
		goldCache = gold;
		expCache = exp;
	}
	
	@Override
	public String toString() {
		// Without an owner item it falls back to the superclass text, avoiding a null dereference.
		if (ownerItem != null) {
			return "{" + this.getClass().getSimpleName() +
					",SpecId="+ownerItem.getItemSpec().getId()+
					",OwnerId="+ownerItem.ownerId+",Uid="+ownerItem.getUid()+"}";
		}
		return super.toString();
	}

    /**
     * Hand pointer drawn by drawIndicator with action 0.
     */
    ISpriteRenderer handRenderer = RendererFactory.getInstance().createRenderer(37);
	public void pickupCooperation() {
		// Same reward-difference pattern as pickUpOutputToStore: settle the cooperation locally,
		// float any gain, then tell the server.
		int oldExp = getUserProfile().getExp();
		int oldGold = getUserProfile().getGold();
		CSNormalItemHelper.cooperationFinished(getOwnerItem(), getUserProfile());
		int differenceExp = getUserProfile().getExp() - oldExp;
		int defferenceGold = getUserProfile().getGold() - oldGold;
		if (differenceExp > 0 || defferenceGold > 0) {
			isDrawFloating = true;
			setFloatingValue(differenceExp, defferenceGold);
        }
		AsObject params = new AsObject();
		params.setProperty("itemUid", getOwnerItem().getUid());
        CooperationFinishAction action = new CooperationFinishAction(params, new AbstractEventListener() {
			
			@Override
			public void doPerformEvent(DorraNoEvent event) {
				UserProfileHelper.getPlayer().checkLevelupEvent(event);
			}
		}, new OnFailReconnectCallback("CooperationFinishAction", true));
        action.execute();
	}

	public byte getCheckCollisionMode() {
		return checkCollisionMode;
	}

	/**
	 * The parameter name aside, this stores one of the CHECK_COLLISION_MODE values used by
	 * checkPlaceCondition.
	 */
	public void setCheckCollisionMode(byte checkItemLimits) {
		this.checkCollisionMode = checkItemLimits;
	}
	
	protected boolean isPopTipState() {
		// False in this class, so tip hit tests fail unless a subclass enables them.
		return false;
	}

	protected void drawWindmillFlashBuff(Canvas canvas) {
		// Highlights this item only while a WindmillItem is dragged and its buff target list names
		// this spec id. An already buffed item shows the fixed buff colour; others pulse between
		// the windmill dark and full colours. paint.reset afterwards clears the colour for later
		// drawing.
		boolean isInBuffSpec = false;
		if (com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().getFloatedSprite() != null &&
				com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().getFloatedSprite() instanceof WindmillItem) {
			AbstractItemHelper windmillHelper = (AbstractItemHelper)(com.dalrolio.quefly.animalnations.scene.stage.map.Map.getInstance().getFloatedSprite());
			NormalItemSpec windmillSpec = (NormalItemSpec)windmillHelper.getItemSpec();
			for (String s : windmillSpec.getBuffTargetType()) {
				if (s.equals(getItemSpec().getId())) {
					isInBuffSpec = true;
					break;
				}
			}
			if (isInBuffSpec) {
				int color = 0;
				if (isInWindmillBuff()) {
					paint.setColor(Config.getBaseWindmillBebuffColor());
				} else {
					if (increaseColor) {
						color = Config.getBaseWindmillDarkColor() + increaseColorTimes * Config.getBaseWindmillFlashStep();
						if (color > Config.getBaseWindmillColor()) {
							increaseColor = false;
							color = Config.getBaseWindmillColor();
							increaseColorTimes = 0;
						}
					} else {
						color = Config.getBaseWindmillColor() - increaseColorTimes * Config.getBaseWindmillFlashStep();
						if (color < Config.getBaseWindmillDarkColor()) {
							increaseColor = true;
							color = Config.getBaseWindmillDarkColor();
							increaseColorTimes = 0;
						}
					}
					increaseColorTimes++;
					paint.setColor(color);
				}
				canvas.drawPath(baseArea, paint);
				paint.reset();
			}
		}
	}
	
	protected Path getWindmillPath(int[][] base, int pos) {
		// Buff positions 2, 4 and 8 shift the outline by one edge vector; mirroring swaps corners
		// 1 and 3. With the 2x3 example from initPath, unmirrored pos 2 shifts by (96,-48), pos 4
		// by (-64,-32) and pos 8 by (-96,48). Any other position returns null.
		Path path = null;
		if (pos == 2) {
			int xd = base[3][0] - base[0][0];
			int yd = base[3][1] - base[0][1];
			if (getOwnerItem().getIsMirror()) {
				xd = base[1][0] - base[0][0];
				yd = base[1][1] - base[0][1];
			}
			path = caculateWindmillPath(base, xd, yd);
		} else if (pos == 4) {
			int xd = base[1][0] - base[0][0];
			int yd = base[1][1] - base[0][1];
			if (getOwnerItem().getIsMirror()) {
				xd = base[3][0] - base[0][0];
				yd = base[3][1] - base[0][1];
			}
			path = caculateWindmillPath(base, xd, yd);
		} else if (pos == 8) {
			int xd = base[0][0] - base[3][0];
			int yd = base[0][1] - base[3][1];
			if (getOwnerItem().getIsMirror()) {
				xd = base[0][0] - base[1][0];
				yd = base[0][1] - base[1][1];
			}
			path = caculateWindmillPath(base, xd, yd);
		}
		return path;
	}
	
	private Path caculateWindmillPath(int[][] base, int xd, int yd) {
		// Copies the base diamond translated by (xd, yd), giving a neighbouring footprint-sized
		// outline.
		Path path = new Path();
		path.moveTo(base[0][0] + xd, base[0][1] + yd);
		path.lineTo(base[1][0] + xd, base[1][1] + yd);
		path.lineTo(base[2][0] + xd, base[2][1] + yd);
		path.lineTo(base[3][0] + xd, base[3][1] + yd);
		path.close();
		return path;
	}

	/**
	 * 建筑的站立位置坐标
	 * @return 总点数 * col,row坐标
	 */
	public short[][] getVillagerStandPosition() {
		// When mirrored, a new array is built with each point's col and row swapped, so (2,5)
		// becomes (5,2); unmirrored returns the spec getter's array as is.
		short[][] standPosition;
		if (!isMirror()) {
			standPosition = getItemSpec().getVillagerStandPosition();
		} else {
			short[][] specStandPosition = getItemSpec().getVillagerStandPosition();
			standPosition = new short[specStandPosition.length][2];
			for (int i = 0; i < specStandPosition.length; i++) {
				standPosition[i][0] = specStandPosition[i][1];
				standPosition[i][1] = specStandPosition[i][0];
			}
		}
		return standPosition;
	}

	/**
	 * 搬运原料车的站立位置
	 * @return
	 */
	public short getMaterialPorterCol() {
		// Porter and villager entry points below follow the same rule: mirroring swaps the spec's
		// col and row.
		return (!isMirror() ? getItemSpec().getMaterialPorterCol() : getItemSpec().getMaterialPorterRow());
	}
	
	public short getMaterialPorterRow() {
		return (!isMirror() ? getItemSpec().getMaterialPorterRow() : getItemSpec().getMaterialPorterCol());
	}
	
	/**
	 * 搬运货物车的站立位置
	 * @return
	 */
	public short getOutputPorterCol() {
		return (!isMirror() ? getItemSpec().getOutputPorterCol() : getItemSpec().getOutputPorterRow());
	}

	public short getOutputPorterRow() {
		return (!isMirror() ? getItemSpec().getOutputPorterRow() : getItemSpec().getOutputPorterCol());
	}
	
	/**
	 * 村民的进入点
	 * @return
	 */
	public short getVillagerEnterCol() {
		return (!isMirror() ? getItemSpec().getVillagerEnterCol() : getItemSpec().getVillagerEnterRow());
	}

	public short getVillagerEnterRow() {
		return (!isMirror() ? getItemSpec().getVillagerEnterRow() : getItemSpec().getVillagerEnterCol());
	}

	@Override
	protected boolean needIndicator() {
		// Shows the pointer only for items in the indicator list, when no pop menu is open and
		// once the item is past state 0.
		return IndicatorsUtil.getSpriteUidIndicateList().contains(getOwnerItem().getUid()) && !UIManager.isHasPopMenu() && getCurItemState() != 0;
	}

	@Override
	protected void drawIndicator(Canvas canvas) {
        // In pickup mode the hand starts at the footprint's bottom-right corner relative to the
        // draw origin. The spec offsets are then added, with y subtracted so a positive offset
        // moves it up.
        int x = 0;
        int y = 0;
        if (IndicatorsUtil.isPickupIndicate()) {
            x = (int) (collisionTilesRightBottomXY4DrawCache[0] - originXY4DrawCache[0]);
            y = (int) (collisionTilesRightBottomXY4DrawCache[1] - originXY4DrawCache[1]);
        }
        x += getItemSpec().getIndctOffsetX();
        y -= getItemSpec().getIndctOffsetY();

        handRenderer.setCurAction(0);
        handRenderer.draw(canvas, x, y, null);
	}

	@Override
	public void onCheckTouchNativeStorage(float x, float y) {
		// Same storage rule as isInTipArea; it only raises the flag and never clears it.
		if (touchNativeStorage(x, y) && getCurItemState() != 0) {
            isTouchNativeStorage = true;
        }
	}

    public String getCannotBesellContents() {
        // Text only for items bound to a cooperation; null otherwise, matching the cooperation
        // half of canBeSellOff.
        return !CSNormalItemHelper.isEmptyStr(getOwnerItem().getCooperationUid()) ? LanguageUtil.getText(R.string.tip_cannotsell_cooperation_content) : null;
    }
}
