/*
 * Opens the Kalyan and Delhi game menus for a market id set in Session and checks how the market
 * reply sets up the tiles. Under market 102 the three jodi tiles get a colour filter and stop
 * being clickable, while under 101 they stay open and clickable. Every tile must start its own
 * game activity. menu waits until the OkHttp dispatcher has no calls left, and the looper idles
 * after that, because tile state changes only once the reply has been handled.
 */
package com.calvolix.rose_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.calvolix.rose_matka.Activity.CommonActivitie.GameCategory;
import com.calvolix.rose_matka.Activity.DehliGames.DehliGameCategory;
import com.calvolix.rose_matka.Activity.kalyanGames.AllInOneGame;
import com.calvolix.rose_matka.Activity.kalyanGames.DoublePanaGame;
import com.calvolix.rose_matka.Activity.kalyanGames.DpMotorGame;
import com.calvolix.rose_matka.Activity.kalyanGames.JodiBulkGame;
import com.calvolix.rose_matka.Activity.kalyanGames.OddEvenGame;
import com.calvolix.rose_matka.Activity.kalyanGames.RedBracketGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SingleBulkDigitGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SingleGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SinglePanaGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SpMoterGame;
import com.calvolix.rose_matka.Activity.kalyanGames.TripleBulkDigitGame;
import com.calvolix.rose_matka.Activity.kalyanGames.TwoDisitPanel;

import com.calvolix.rose_matka.RetroFit.ApiClient;

import org.junit.Test;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The game menus: the tiles the market locks, and each tile's game. */
public class GameMenuTest extends AppTestBase {

    /**
     * The jodi bulk, two-digit panel and red bracket tiles, the ones market 102 locks.
     */
    private static final int[] JODI_TILES = {R.id.jodi_bulk, R.id.twodigitpanel, R.id.red_bracket};

    private Activity menu(Class<? extends Activity> type, String mid) {
        // Set before the screen is built, so it has them from creation.
        session.setMid(mid);
        session.setmarketname("Rose Market");
        Activity menu = start(type);
        // The tiles start clickable, so wait until the market reply has been handed to the main looper.
        Dispatcher calls = ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher();
        // Zero in both counts means the reply is back; waitFor's last idle then runs the posted
        // callback before the asserts.
        waitFor("market data", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        return menu;
    }

    @Test
    public void closeOnlyMarketLocksTheJodiTiles() {
        Activity menu = menu(GameCategory.class, "102");
        for (int id : JODI_TILES) {
            ImageView tile = menu.findViewById(id);
            // A non-null colour filter is how the locked tile is greyed.
            assertNotNull(tile.getColorFilter());
            assertFalse(tile.isClickable());
        }
        // The single tile stays clickable on the same market, so the lock covers only the jodi
        // tiles.
        assertTrue(menu.findViewById(R.id.single).isClickable());
    }

    @Test
    public void openMarketLeavesTheJodiTilesOpen() {
        Activity menu = menu(GameCategory.class, "101");
        for (int id : JODI_TILES) {
            ImageView tile = menu.findViewById(id);
            assertNull(tile.getColorFilter());
            assertTrue(tile.isClickable());
        }
    }

    @Test
    public void eachTileOpensItsGame() {
        Activity menu = menu(GameCategory.class, "101");
        // Pairs each tile id with the activity class it should start.
        Object[][] tiles = {
                {R.id.all_in_one, AllInOneGame.class}, {R.id.single, SingleGame.class},
                {R.id.single_bulk, SingleBulkDigitGame.class}, {R.id.jodi_bulk, JodiBulkGame.class},
                {R.id.singlepatti, SinglePanaGame.class}, {R.id.doublepatti, DoublePanaGame.class},
                {R.id.tripepatti, TripleBulkDigitGame.class}, {R.id.sp_motor, SpMoterGame.class},
                {R.id.dp_motor, DpMotorGame.class}, {R.id.odd_even, OddEvenGame.class},
                {R.id.twodigitpanel, TwoDisitPanel.class}, {R.id.red_bracket, RedBracketGame.class}};
        for (Object[] tile : tiles) {
            // Each click's intent is taken off the record right away, so every check sees only its
            // own tile's intent.
            click(menu, (Integer) tile[0]);
            Intent started = shadowOf(menu).getNextStartedActivity();
            // Compares class names from the intent, so no game screen is built.
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void delhiMenuOpensAGame() {
        // The Delhi menu under market 201 goes through the same wait before its tile is clicked.
        Activity menu = menu(DehliGameCategory.class, "201");
        click(menu, R.id.single_bulk);
        assertTrue(next(menu) instanceof SingleBulkDigitGame);
    }
}
