/*
 * Test support for the helper tests. newPlayer creates a bare Robolectric activity, clears the
 * spec catalogue and reloads it from the asset files in name order, then returns a new profile
 * with uid "me" at level 1. add gives an item a uid and the player as owner, and files it among
 * the player's buildings or villagers.
 */
package user;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.ItemSpecManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import model.item.NormalItem;
import model.user.UserProfile;

import org.robolectric.Robolectric;

/** Test support: the shipped catalogue, a bare activity for code that reads its context, a new player. */
public class Town {
    /**
     * Empty doInit and orientationChanged, so creating the activity starts no game setup.
     */
    public static class Bare extends AbstractGameActivity {
        @Override
        protected void doInit() {
        }

        @Override
        protected void orientationChanged() {
        }
    }

    public static UserProfile newPlayer() throws Exception {
        // The activity is created before the catalogue loads, for code that reads its context.
        Robolectric.buildActivity(Bare.class).create();
        ItemSpecManager.instance().clear();
        File[] files = new File("src/main/assets/itemspec").listFiles();
        // listFiles has no fixed order, so sorting makes the load order the same on every machine.
        Arrays.sort(files);
        for (File f : files) {
            InputStream in = new FileInputStream(f);
            ItemSpecManager.instance().load(in);
            in.close();
        }
        UserProfile user = new UserProfile(true);
        user.setUid("me");
        user.setLevel(1);
        return user;
    }

    /** A finished item of that spec, owned by the player. */
    public static <T extends OwnedItem> T add(UserProfile user, T item) {
        ModelBaseManager.instance().generateUID(item);
        item.ownerId = user.getUid();
        // A NormalItem is marked finished with state 1; every other item goes among the villagers.
        if (item instanceof NormalItem) {
            ((NormalItem) item).setCurItemState((byte) 1);
            user.getNormalItems().addItem(item);
        } else {
            user.getVillagerItems().addItem(item);
        }
        return item;
    }
}
