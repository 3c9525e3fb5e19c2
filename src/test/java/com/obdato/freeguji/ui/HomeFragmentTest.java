package com.obdato.freeguji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdato.freeguji.AppTestBase;
import com.obdato.freeguji.R;
import com.obdato.freeguji.model.AudioPlayerManager;
import com.obdato.freeguji.ui.activity.info.BuyVipActivity;
import com.obdato.freeguji.ui.activity.info.InfoActivity;
import com.obdato.freeguji.ui.fragment.HomeFragment;
import com.obdato.freeguji.utils.metron.AudioData;
import com.obdato.freeguji.utils.user.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class HomeFragmentTest extends AppTestBase {

    /**
     * SOUND_POOL is static, so its record of plays outlives each test; clearSounds empties it
     * before every test.
     */
    private final ShadowSoundPool sounds = shadowOf(AudioPlayerManager.SOUND_POOL);

    @Before
    public void clearSounds() {
        sounds.clearPlayed();
    }

    /**
     * controller stays null in a test that never calls start(), which is why close() checks it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        return home;
    }

    /** Closing the screen stops any play that a failed test left running. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    /**
     * findViewByPosition only finds rows that are laid out, so positions used here must fit the
     * screen size set on AppTestBase.
     */
    private View row(int recyclerId, int position) {
        return ((RecyclerView) view(recyclerId)).getLayoutManager().findViewByPosition(position);
    }

    private String tempo() {
        return ((TextView) view(R.id.tv_home_text)).getText().toString();
    }

    private List<AudioData> parts() {
        return ((com.obdato.freeguji.ui.adapter.TabAdapter) ((RecyclerView) view(R.id.list_view_tab)).getAdapter()).getData();
    }

    /** Picks a tempo from the grid that tapping the tempo opens. */
    private void chooseTempo(int bpm) {
        // The grid's positions start at 40 bpm, so position and id are bpm - 40; for example, 150
        // picks item 110. The popup is found as the newest popup window, and picking an item must
        // close it.
        click(view(R.id.tv_home_text));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        grid.performItemClick(null, bpm - 40, bpm - 40);
        assertFalse(popup.isShowing());
    }

    @Test
    public void startShowsTheFirstCategoryAndLessonAndRefreshesTheUser() throws InterruptedException {
        signIn();
        // Renaming the account on the backend after sign-in shows that opening the home screen
        // fetches the user again, rather than reusing the stored one.
        backend.users.values().iterator().next().username = "鼓手";
        start();
        waitFor(() -> "鼓手".equals(UserUtils.getUser().getUsername()));
        assertEquals(2, ((RecyclerView) view(R.id.recycler_top)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) view(R.id.recycler_list)).getAdapter().getItemCount());
        assertEquals(9, parts().size());
        assertEquals("90", tempo());
        assertTrue(row(R.id.recycler_top, 0).isSelected());
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // After recreation the container must still hold exactly one fragment, not a restored one
        // plus a new one.
        home = controller.recreate().get();
        assertEquals(1, ((ViewGroup) view(R.id.id_fl)).getChildCount());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first back press only shows a toast; the second, with no clock movement in between,
        // finishes the activity.
        start().onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void profileIconOpensProfile() {
        start();
        click(view(R.id.img_info));
        assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryShowsItsLessons() {
        start();
        click(row(R.id.recycler_top, 1));
        assertEquals(2, ((RecyclerView) view(R.id.recycler_list)).getAdapter().getItemCount());
        assertTrue(row(R.id.recycler_top, 1).isSelected());
        assertFalse(row(R.id.recycler_top, 0).isSelected());
    }

    @Test
    public void lessonRowSetsTheTempoToItsBpm() {
        start();
        click(row(R.id.recycler_list, 1));
        assertEquals("80", tempo());
    }

    @Test
    public void previewPlaysThePieceAndStopsOnSecondTap() throws InterruptedException {
        start();
        TextView preview = row(R.id.recycler_list, 0).findViewById(R.id.item_lesson);
        click(preview);
        waitFor(() -> sounds.wasResourcePlayed(R.raw.kick));
        // The second note of the A piece, a closed hi-hat, comes 333 ms after the first.
        waitFor(() -> sounds.getResourcePlaybacks(R.raw.closehh).size() == 2);
        assertEquals("试听中", preview.getText().toString());
        click(preview);
        assertEquals("试听", ((TextView) row(R.id.recycler_list, 0).findViewById(R.id.item_lesson)).getText().toString());
        // Thread.sleep lets 700 ms of real time pass; with notes 333 ms apart, two more hi-hats
        // would have played had the preview kept going.
        sounds.clearPlayed();
        Thread.sleep(700);
        assertFalse(sounds.wasResourcePlayed(R.raw.closehh));
    }

    @Test
    public void tempoButtonsStayWithin40And240AndSetThePlaySpeed() throws Exception {
        becomeVip();
        start();
        // One tap raises the tempo from 90 to 91. At 240 a tap leaves it at 240, and from 41 two
        // taps down stop at 40, not 39.
        click(view(R.id.img_home_text_add));
        assertEquals("91", tempo());
        chooseTempo(240);
        click(view(R.id.img_home_text_add));
        assertEquals("240", tempo());
        chooseTempo(41);
        click(view(R.id.img_home_text_sub));
        click(view(R.id.img_home_text_sub));
        assertEquals("40", tempo());
        // At 40 bpm a lesson written at 90 plays 2.25 times slower: the crash that ends the
        // transition, six notes of 333 ms in, comes 4.5 s after its first snare, not 2 s.
        click(view(R.id.img_play));
        waitFor(() -> sounds.wasResourcePlayed(R.raw.snare));
        // 3 s lies between the 2 s of unscaled play and the expected 4.5 s, so the check tells the
        // two apart while leaving slack.
        long first = System.nanoTime();
        waitFor(() -> sounds.wasResourcePlayed(R.raw.crashr));
        assertTrue(System.nanoTime() - first > 3_000_000_000L);
        // While playing, choosing a lesson keeps the tempo, and the play speed follows its bpm of 80.
        click(row(R.id.recycler_list, 1));
        assertEquals("40", tempo());
        // currentMultiple is private, so reflection reads it from the fragment in R.id.id_fl. The
        // expected 2 is 80 / 40, the lesson's bpm over the tempo, as 90 / 40 gives 2.25 above.
        Field multiple = HomeFragment.class.getDeclaredField("currentMultiple");
        multiple.setAccessible(true);
        assertEquals(2f, multiple.getFloat(home.getSupportFragmentManager().findFragmentById(R.id.id_fl)), 0);
        // Stops play here, rather than leaving it to close().
        click(view(R.id.img_play));
    }

    @Test
    public void tempoGridSetsTheChosenTempo() {
        start();
        chooseTempo(150);
        assertEquals("150", tempo());
    }

    @Test
    public void partIsSelectedAloneAndClearedOnSecondTap() {
        start();
        click(row(R.id.list_view_tab, 3));
        // Selecting part 4 clears part 3, because parts are single-select. A second tap on part 4
        // leaves no part selected.
        click(row(R.id.list_view_tab, 4));
        assertFalse(parts().get(3).isSelect);
        assertTrue(parts().get(4).isSelect);
        assertTrue(row(R.id.list_view_tab, 4).isSelected());
        click(row(R.id.list_view_tab, 4));
        assertFalse(parts().get(4).isSelect);
    }

    @Test
    public void playWithoutSignInOpensTheProfile() {
        start();
        click(view(R.id.img_play));
        assertEquals("请先点击登录", ShadowToast.getTextOfLatestToast());
        assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A refused play must not leave the play button looking pressed.
        assertFalse(view(R.id.img_play).isSelected());
    }

    @Test
    public void playAsOrdinaryUserOpensThePurchaseScreen() throws InterruptedException {
        signIn();
        start();
        click(view(R.id.img_play));
        assertEquals("请先开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals(BuyVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playAsMemberPlaysIntroThenAAndStopsAfterTheEnding() throws InterruptedException {
        becomeVip();
        start();
        // With part 6 chosen first, play opens with an open hi-hat and then moves to part 0 with a
        // kick. The crash comes only after part 7 is chosen, and then play stops by itself.
        click(row(R.id.list_view_tab, 6));
        click(view(R.id.img_play));
        waitFor(() -> sounds.wasResourcePlayed(R.raw.openhh));
        waitFor(() -> parts().get(0).isSelect && sounds.wasResourcePlayed(R.raw.kick));
        assertFalse(sounds.wasResourcePlayed(R.raw.crashr));
        click(row(R.id.list_view_tab, 7));
        waitFor(() -> !view(R.id.img_play).isSelected());
        assertTrue(sounds.wasResourcePlayed(R.raw.crashr));
    }
}
