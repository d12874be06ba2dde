/*
 * Checks the world list: its coin count, its three worlds with their progress and lock labels, and
 * which clicks start a game. lock reads the lock label of the row at a position, which the tests
 * compare with world_open or with world_locked formatted with 3. Progress is set directly through
 * DBTrackProgress before the list is opened.
 */
package com.lorsavel.wow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorsavel.wow.activities.GameActivity;
import com.lorsavel.wow.activities.LevelActivity;
import com.lorsavel.wow.utils.DBTrackProgress;

import org.junit.Test;

public class WorldListTest extends AppTest {

    private String lock(LevelActivity levels, int position) {
        RecyclerView list = (RecyclerView) levels.findViewById(R.id.level_list);
        return ((TextView) list.getChildAt(position).findViewById(R.id.world_lock)).getText().toString();
    }

    @Test
    public void playAsGuestListsTheWorldsAndOpensTheFirst() throws Exception {
        LevelActivity levels = worldList();
        assertEquals("200", ((TextView) levels.findViewById(R.id.level_list_and_coins)).getText().toString());
        RecyclerView list = (RecyclerView) levels.findViewById(R.id.level_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Beginner", ((TextView) list.getChildAt(0).findViewById(R.id.world_name)).getText().toString());
        assertEquals("0/3", ((TextView) list.getChildAt(0).findViewById(R.id.world_progress)).getText().toString());
        assertEquals(app().getString(R.string.world_open), lock(levels, 0));
        assertEquals(app().getString(R.string.world_locked, 3), lock(levels, 1));

        // Clicking the open first world starts the game with World 1, Level 0 and MaxLevel 3.
        list.getChildAt(0).performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("World", -1));
        assertEquals(0, game.getIntExtra("Level", -1));
        assertEquals(3, game.getIntExtra("MaxLevel", -1));
    }

    @Test
    public void aWorldOpensOnlyWhenThePreviousReachesItsRequiredLevel() throws Exception {
        // Progress 2 in world 1 is below the 3 that world 2 needs, so clicking it starts nothing.
        // Progress 3 opens world 2 while world 3 stays locked.
        new DBTrackProgress(app()).updateLevelStatus(1, 2);
        LevelActivity levels = worldList();
        RecyclerView list = (RecyclerView) levels.findViewById(R.id.level_list);
        list.getChildAt(1).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());

        new DBTrackProgress(app()).updateLevelStatus(1, 3);
        levels = worldList();
        assertEquals(app().getString(R.string.world_open), lock(levels, 1));
        assertEquals(app().getString(R.string.world_locked, 3), lock(levels, 2));
        ((RecyclerView) levels.findViewById(R.id.level_list)).getChildAt(1).performClick();
        assertEquals(2, shadowOf(levels).getNextStartedActivity().getIntExtra("World", -1));
    }

    @Test
    public void aLevelWithoutARowReadsAsNone() {
        // World 1 has no row for level 4, so the lookup returns null, while level 1 reads back
        // with the answer RIVER.
        assertNull(app().getReadCSV().getLevelDataSQLite(1, 4));
        assertEquals("RIVER", app().getReadCSV().getLevelDataSQLite(1, 1).answer);
    }
}
