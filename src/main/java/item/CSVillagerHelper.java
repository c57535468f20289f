/*
 * Keeps a villager's job and a workplace item's worker bookkeeping in step. giveJob is the entry
 * point: it first detaches the villager from any previous workplace through leaveCurWorkPlace,
 * which may drop that workplace back to STATE_ADULT. It then stamps the new job flag and calls
 * addVillager to bump the matching counter and list the villager's uid on the new workplace. The
 * villager's stored workplace uid links the two sides and is how the old workplace is found. Two
 * wrappers add or remove a villager in the user's collection and rethrow any failure with both
 * uids.
 */
package item;

import model.item.NormalItem;
import model.item.VillagerItem;
import model.user.UserProfile;

import util.CSUtil;

public class CSVillagerHelper {
	/**
	 * Job flags are kept in a byte on the villager; addVillager and leaveCurWorkPlace branch on
	 * them.
	 */
	public final static byte VILLAGER_JOB_NO_WORKING = 0;
	public final static byte VILLAGER_JOB_PORTER = 1;
	public final static byte VILLAGER_JOB_PROCESSING = 2;
	
	/**
	 * Step codes for a villager's route and activity, separate from the job flags above and from
	 * the ItemState values.
	 */
	public final static int go_to_house_road = 1;
	public final static int go_to_work_road = 2;
	
	public final static int move_to_house_stand_point = 0;
	
	public final static int working_in_workplace = 3;
	public final static int sleeping_in_workplace = 4;
	public final static int stand_on_the_workplace_standing = 5;
	
	public final static int carry_to_cangku = 6;
	public final static int stand_on_the_cangku = 7;
	public final static int from_cangku_to_workplace = 8;
	public final static int empty_carry_to_cangku = 9;
	public final static int carry_from_cangku_to_workplace = 10;
	public final static int stand_carry_on_the_workplace = 11;
	public final static int stand_carry_on_the_cangku = 12;
	public final static int move_to_workplace_stand_point = 13;
	public final static int move_to_output_point = 14;
	public final static int stand_on_the_house = 15;
	public final static int move_to_input_point = 16;
	
	private static NormalItem getNormalItems(UserProfile user,String city_uid){
		// Looks the uid up among the user's normal items and casts the result, so the cast fails
		// if the item found is not a NormalItem.
		return (NormalItem) user.getNormalItems().getItemByUID(city_uid);
	}
	
	public static void addVillager(VillagerItem villagerItem,NormalItem workPlace){
		// The job flag must already be set, since it picks which counter grows; giveJob sets it
		// just before calling.
		switch(villagerItem.getJobFlag()){
		case VILLAGER_JOB_PORTER:
			// Counts are bytes, so the increment wraps past 127 to -128.
			workPlace.setCurrentPorterNum((byte) (workPlace.getCurrentPorterNum() + 1));
			break;
		case VILLAGER_JOB_PROCESSING:
			workPlace.setCurrentProcessingWorkerNum((byte) (workPlace.getCurrentProcessingWorkerNum() + 1));
			break;
		case VILLAGER_JOB_NO_WORKING: default: break;
		}
		// The uid is appended for every flag, including no-work and unknown values, so the array
		// can hold more entries than the two counters add up to.
		workPlace.getVillagerArray().add(villagerItem.getUid());
	}
	
	public static void removeVillagerFromUser(UserProfile user,VillagerItem villagerItem){
		try{
			user.getVillagerItems().removeItem(villagerItem);
		}catch(Exception e){
			// Any exception from the collection is wrapped with the villager uid, or the text
			// null, and the user uid so the message shows which pair failed.
			throw new RuntimeException("Remove villagerItem["+(villagerItem == null ? "null" : villagerItem.getUid()) +"] from userprofile["+user.getUid()+"] fail" , e);
		}
	}
	
	public static void addVillagerWithUser(UserProfile user,VillagerItem villagerItem){
		try{
			user.getVillagerItems().addItem(villagerItem);
		}catch(Exception e){
			throw new RuntimeException("Add villagerItem["+(villagerItem == null ? "null" : villagerItem.getUid()) +"] to userprofile["+user.getUid()+"] fail" , e);
		}
	}
	
	
	public static void giveJob(UserProfile user, NormalItem workPlace,
			VillagerItem villagerItem,int newJobFlag) {
		// Null and empty both mean the villager has no current workplace, so there is nothing to
		// leave.
		if(villagerItem.getVillagerWorkPlace() != null && !villagerItem.getVillagerWorkPlace().equals("")){
			NormalItem oldWorkPlace = getNormalItems(user, villagerItem.getVillagerWorkPlace());
			// Runs before setJobFlag so leaving is judged on the old job; a processing worker
			// leaving can reset the old workplace's state.
			CSVillagerHelper.leaveCurWorkPlace(user, oldWorkPlace, villagerItem);
		}
		// Set before addVillager, which reads the flag to choose the counter.
		villagerItem.setJobFlag((byte)newJobFlag);
		CSVillagerHelper.addVillager(villagerItem, workPlace);
		villagerItem.setStartTime(CSUtil.getSystemTime());
		villagerItem.setVillagerWorkPlace(workPlace.getUid());
		// The villager always ends in STATE_MAKE, whichever job flag was given.
		villagerItem.setCurState(ItemState.STATE_MAKE);
	}
	
	public static void leaveCurWorkPlace(UserProfile user ,NormalItem workPlace,VillagerItem villagerItem) {
		// Removal comes first so the size check and the scan below see the array as that call
		// leaves it.
		CSNormalItemHelper.removeVillagerFromOwnerItem(workPlace,villagerItem);
		// Only MAKE and REST workplaces can change state here; any other state, and any porter or
		// no-work villager leaving, leaves it as is.
		switch(workPlace.getCurItemState()){
		case ItemState.STATE_MAKE:
		case ItemState.STATE_REST:
			if(villagerItem.getJobFlag() == VILLAGER_JOB_PROCESSING){
				// Example: a STATE_MAKE workplace holds A (processing) and B (porter); A leaves, B
				// is the only uid left, the scan finds no processing flag, and the workplace goes
				// to STATE_ADULT.
				if(workPlace.getVillagerArray().size() == 0){
					workPlace.setCurItemState(ItemState.STATE_ADULT);
				}else{
					boolean isHas = false;
					for(Object vs : workPlace.getVillagerArray()){
						// Each entry is a uid string, resolved through the user's villagers to
						// read its job flag.
						VillagerItem villager = CSNormalItemHelper.getVillagerItem(user, (String)vs);
						if(villager.getJobFlag() == VILLAGER_JOB_PROCESSING){
							isHas = true;
							break;
						}
					}
					if(!isHas){
						workPlace.setCurItemState(ItemState.STATE_ADULT);
					}
				}
			}
		}
	}
}
