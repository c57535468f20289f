package com.dalrolio.quefly.animalnations.user;

import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.AdornItem;
import com.dalrolio.quefly.animalnations.item.BoothItem;
import com.dalrolio.quefly.animalnations.item.CastleItem;
import com.dalrolio.quefly.animalnations.item.ElfTowerItem;
import com.dalrolio.quefly.animalnations.item.HouseItem;
import com.dalrolio.quefly.animalnations.item.LandItem;
import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.MarketItem;
import com.dalrolio.quefly.animalnations.item.MaterialItem;
import com.dalrolio.quefly.animalnations.item.OfficeItem;
import com.dalrolio.quefly.animalnations.item.RopItem;
import com.dalrolio.quefly.animalnations.item.ShopItem;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.item.TheaterItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.item.WindmillItem;

import java.util.HashMap;
import java.util.Map;

import model.item.NormalItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;
import model.user.UserProfile;

/**
 * The management of {@link UserProfile} and its {@link UserProfileHelper}.
 */
public class HelperManager {

	/**
	 * Profile helpers, keyed by UserProfile uid.
	 */
	private static Map upMap = new HashMap();

	/**
	 * Item helpers, keyed by the NormalItem object itself, so lookups depend on NormalItem
	 * equality.
	 */
	private static Map niMap = new HashMap();

	/**
	 * Villager helpers, keyed by villager item uid.
	 */
	private static Map viMap = new HashMap();

	/**
	 * destroy all maps of helper.
	 */
	public static void destory() {
		// Afterwards every ByUid lookup throws until helpers are registered again through
		// getUserProfileHelper.
		upMap.clear();
		niMap.clear();
		viMap.clear();
	}
	
	/**
	 * Use given userProfileUid to get {@link UserProfileHelper} from placed object UserProfileHelper map.
	 * @param userProfileUid
	 */
	public static UserProfileHelper getUserProfileHelperByUid(
			String userProfileUid) {
		UserProfileHelper uph = (UserProfileHelper) HelperManager.upMap
				.get(userProfileUid);
		// Only profiles already registered through getUserProfileHelper are found here; others
		// throw instead of being created.
		if (uph == null)
			throw new RuntimeException(
					"UserProfileHelper not found ![userProfileUid:"
							+ userProfileUid + "]");
		return uph;
	}

	/**
	 * User given up to retrieve relative {@link UserProfileHelper} from placed object UserProfileHelper map.
	 */
	public static UserProfileHelper getUserProfileHelper(UserProfile up) {
		UserProfileHelper uph = null;
		if (up != null) {
			// Returns null for a null profile. Returns the cached helper when one exists, so item
			// helpers are built only the first time.
			uph = (UserProfileHelper) HelperManager.upMap.get(up.getUid());
			if (uph == null) {
				uph = new UserProfileHelper(up);
				// Registered before the items are walked, so a lookup by uid made while item
				// helpers are created already succeeds.
				HelperManager.upMap.put(up.getUid(), uph);
				// Iterates an array copy, not the live collection.
				Object[] os = up.getNormalItems().getSource().toArray();
				for (Object ni : os) {
					HelperManager.getNormalItemHelper((NormalItem) ni);
				}
				os = up.getVillagerItems().getSource().toArray();
				for (Object ni : os) {
					HelperManager.getVillagerItemHelper((VillagerItem) ni);
				}
			}
		}
		return uph;
	}

	/**
	 * Remove up from placed object UserProfileHelper Map.
	 */
	public static UserProfileHelper removeUserProfileHelper(UserProfile up) {
		UserProfileHelper uph = null;
		if (up != null) {
			// Only helpers for items still in the profile's lists are removed; the profile helper
			// goes last.
			for (Object ni : up.getVillagerItems().getSource().toArray())
				HelperManager.removeVillagerItemHelper((VillagerItem) ni);
			for (Object ni : up.getNormalItems().getSource().toArray())
				HelperManager.removeNormalItemHelper((NormalItem) ni);
			uph = (UserProfileHelper) HelperManager.upMap.remove(up.getUid());
		}
		return uph;
	}

	/**
	 * put given nih into placed object NormalItemHelper Map.
	 */
	public static void addNormalItemHelper(AbstractItemHelper nih) {
		// Replaces any helper already stored for the same owner item.
		HelperManager.niMap.put(nih.getOwnerItem(), nih);
	}

	/**
	 * Retrieve the relative {@link AbstractItemHelper} for given ni.
	 */
	public static AbstractItemHelper getNormalItemHelper(NormalItem ni) {
		// Creates and caches a helper the first time an item is seen; later calls return the same
		// instance.
		AbstractItemHelper nih = (AbstractItemHelper) HelperManager.niMap.get(ni);
		if (nih == null) {
			nih = HelperManager.createHelperByNormalItem(ni);
			HelperManager.niMap.put(ni, nih);
		}
		return nih;
	}

	/**
	 * Remove relative {@link AbstractItemHelper} from placed object NormalItemHelper Map;
	 */
	static AbstractItemHelper removeNormalItemHelper(NormalItem ni) {
		AbstractItemHelper nih = (AbstractItemHelper) HelperManager.niMap.remove(ni);
		return nih;
	}

	/**
	 * Create a new {@link AbstractItemHelper} instance for given ni.
	 */
	public static AbstractItemHelper createHelperByNormalItem(NormalItem ni) {
		// Only builds the helper; it is not stored in niMap here.
		AbstractItemHelper nih = null;
		NormalItemSpec spec = (NormalItemSpec) ni.getItemSpec();
		// Function type 11 is also the land type MapInfoHelper queries when summing extended land.
		switch (spec.getFunctionType()) {
		case 0:// rop
			nih = new RopItem(ni);
			break;
		case 1:
			nih = new MaterialItem(ni);
			break;
		case 3:// home
			nih = new HouseItem(ni);
			break;
		case 4:// fair
			nih = new MarketItem(ni);
			break;
		case 6:// store
			nih = new ShopItem(ni);
			break;
		case 7:
			nih = new StorageItem(ni);
			break;
		case 8:
			nih = new CastleItem(ni);
			break;
		case 11:// land
			nih = new LandItem(ni);
			break;
		case 2: // 加工建筑
			nih = new MachiningItem(ni);
			break;
		case 5: // 精灵塔
			nih = new ElfTowerItem(ni);
			break;
		case 9:
			nih = new BoothItem(ni);
			break;
		case 10: // 剧院
			nih = new TheaterItem(ni);
			break;
		case 12: // 风车
			nih = new WindmillItem(ni);
			break;
		case 13: // 办公楼
			nih = new OfficeItem(ni);
			break;
		case 14: // 装饰
			nih = new AdornItem(ni);
			break;
		default:
			// Any function type outside 0 to 14 throws, so a new type needs a case here.
			throw new RuntimeException("Unknow item type :"+spec.getFunctionType());
		}
		return nih;
	}

	/**
	 * Retrieve relative {@link Villager} from placed object VillagerItemHelper Map with given villagerItemUid.
	 */
	public static Villager getVillagerItemHelperByUid(String villagerItemUid) {
		Villager vih = (Villager) HelperManager.viMap.get(villagerItemUid);
		if (vih == null)
			throw new RuntimeException("Villager not found ![villagerItemUid:"
					+ villagerItemUid + "]");
		return vih;
	}

	/**
	 * Retrieve relative {@link Villager} from placed object VillagerItemHelper Map with given vi.
	 */
	public static Villager getVillagerItemHelper(VillagerItem vi) {
		// Keyed by uid, not the item object, unlike niMap.
		Villager vih = (Villager) HelperManager.viMap.get(vi.getUid());
		if (vih == null) {
			vih = new Villager(vi);
			HelperManager.viMap.put(vi.getUid(), vih);
		}
		return vih;
	}

	/**
	 * Remove relative {@link Villager} from placed object VillagerItemHelper Map with given vi.
	 */
	public static Villager removeVillagerItemHelper(VillagerItem vi) {
		Villager vih = (Villager) HelperManager.viMap.remove(vi.getUid());
		return vih;
	}

}
