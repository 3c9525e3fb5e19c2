/*
 * Runs a home tab that lists lesson groups and their lessons, lets the user pick a section tab and
 * a tempo between 40 and 240, and plays a lesson's note pieces with kick, snare, tom, cymbal and
 * hi-hat sounds. A tap on a lesson's item_lesson view or on the play button picks a JSON asset
 * path. againSetCurrentMusic parses that path into a BeginnerBeanCopy, and startMusicLesson hands
 * the result to musicLoop on a single-thread executor. musicLoop steps through the notes by
 * elapsed time and playNote maps each code to a preloaded sound; code 0 calls playOverMusic, which
 * uses currentTabID to chain the next piece. UI changes made from the playback thread go through
 * mHandler on the main looper.
 */
package com.obdato.freeguji.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obdato.freeguji.R;
import com.obdato.freeguji.base.BaseTabFragment;
import com.obdato.freeguji.databinding.FragmentHomeBinding;
import com.obdato.freeguji.model.AudioManagerUtil;
import com.obdato.freeguji.model.AudioPlayerManager;
import com.obdato.freeguji.model.bean.BeginnerBeanCopy;
import com.obdato.freeguji.model.bean.LessonDto;
import com.obdato.freeguji.model.bean.LessonList;
import com.obdato.freeguji.model.bean.ModelBean;
import com.obdato.freeguji.ui.activity.info.BuyVipActivity;
import com.obdato.freeguji.ui.activity.info.InfoActivity;
import com.obdato.freeguji.ui.adapter.JpAdapterCopy;
import com.obdato.freeguji.ui.adapter.LessonAdapter;
import com.obdato.freeguji.ui.adapter.LessonTopAdapter;
import com.obdato.freeguji.ui.adapter.TabAdapter;
import com.obdato.freeguji.utils.help.GsonAssetUtil;
import com.obdato.freeguji.utils.help.ThreadPoolManager;
import com.obdato.freeguji.utils.help.Toasty;
import com.obdato.freeguji.utils.help.ViewClickHelp;
import com.obdato.freeguji.utils.metron.AudioData;
import com.obdato.freeguji.utils.user.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeFragment extends BaseTabFragment<FragmentHomeBinding> implements View.OnClickListener {

    private LessonTopAdapter topAdapter;
    private LessonAdapter myAdapter;
    /**
     * Lesson groups loaded once in initListView; the code reads index 0 of this list and of the
     * first group's lessons, so both must be non-empty.
     */
    private List<LessonList> lessonLists;
    /**
     * Section chosen in the tab grid, read by the play button and by playOverMusic to decide what
     * plays next. Tapped ids 1 and 2 are stored as 5 and 6, 0 means no tab is selected, and -1
     * marks that the ending piece is playing and playback stops after it.
     */
    private int currentTabID = 1;
    /**
     * Scale applied to each note's delay in playNotesAt when not in isShiTing mode; 1 keeps the
     * piece's own timing.
     */
    private float currentMultiple = 1;
    private String currentPath = "";
    /**
     * Sounds keyed 1 to 13, filled on a pool thread by initSoundPool and read from the playback
     * thread, which is why a concurrent map is used.
     */
    private final ConcurrentHashMap<Integer, AudioPlayerManager> soundMap = new ConcurrentHashMap<>();
    private PopupWindow popupWindowBpm;
    /**
     * Main-looper handler created in initSoundPool; refreshTabAdapter and playOverMusic post
     * through it because they are reached from the playback thread.
     */
    private Handler mHandler;
    private LessonDto currentLesson;
    private TabAdapter tabAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // startMusicLesson submits each musicLoop to this one thread, so loops run one after
        // another, never side by side; onDestroyView shuts it down.
        executorService = Executors.newSingleThreadExecutor();
        initListView();
        initSoundPool();
    }

    private void initListView() {
        lessonLists = AudioManagerUtil.getAllLessonList();
        // Starts on the first lesson of the first group and takes its bpm as the tempo, replacing
        // the field default of 120.
        currentLesson = lessonLists.get(0).getList().get(0);
        currentTempo = currentLesson.getBpm();
        binding.tvHomeText.setText(String.valueOf(currentTempo));
        binding.recyclerTop.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        topAdapter = new LessonTopAdapter(lessonLists, lessonLists.get(0).getTitle());
        binding.recyclerTop.setAdapter(topAdapter);

        myAdapter = new LessonAdapter(new ArrayList<>());
        myAdapter.setCurrentLesson(currentLesson);
        binding.recyclerList.setAdapter(myAdapter);
        // The list shows the first group's lessons, matching the title passed to topAdapter above.
        myAdapter.setList(lessonLists.get(0).getList());

        binding.listViewTab.setLayoutManager(new GridLayoutManager(mActivity, 3));
        tabAdapter = new TabAdapter(AudioManagerUtil.getAudioManagerList());
        binding.listViewTab.setAdapter(tabAdapter);
        // A tap toggles the tapped tab and clears every tab whose getTab differs, so tabs with
        // another tab value are all switched off. Deselecting sets currentTabID to 0. Ids 1 and 2
        // are stored as 5 and 6, so the play button starts with GuoMen_A, or GuoMen_B when
        // present, before settling on section 1 or 2.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            AudioData temp = (AudioData) adapter.getItem(position);
            if (temp == null) {
                return;
            }
            for (AudioData part : tabAdapter.getData()) {
                if (part.getTab().equals(temp.getTab())) {
                } else {
                    part.isSelect = false;//其他关闭
                }
            }
            temp.isSelect = !temp.isSelect;//当前设置
            if (temp.isSelect) {
                currentTabID = temp.getId();
            } else {
                currentTabID = 0;
            }
            if (currentTabID == 1) {
                currentTabID = 5;
            }
            if (currentTabID == 2) {
                currentTabID = 6;
            }
            adapter.notifyDataSetChanged();
        });
        binding.imgHomeTextAdd.setOnClickListener(HomeFragment.this);
        binding.imgHomeTextSub.setOnClickListener(HomeFragment.this);
    }

    /**
     * Marks only the tab whose id equals tabID, or none for -1. It is posted to the main thread
     * because playOverMusic calls it from musicLoop's thread. For -1 it also releases the play
     * button and clears isRunning, so playback ends after the ending piece.
     */
    private void refreshTabAdapter(int tabID) {
        mHandler.post(() -> {
            for (AudioData part : tabAdapter.getData()) {
                part.isSelect = tabID == part.getId();
            }
            tabAdapter.notifyDataSetChanged();
            if (tabID == -1) {
                binding.imgPlay.setSelected(false);
                isRunning = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_home_text) {
            initBpmPopWindow();
        } else if (v.getId() == R.id.img_home_text_add) {
            // Each tap moves the tempo by one within 40 to 240 and recomputes the multiple against
            // the selected lesson's bpm. A running loop picks up the new multiple at its next
            // note.
            currentTempo = addOrSub(currentTempo, true);
            resetCurrentBpm(false);
        } else if (v.getId() == R.id.img_home_text_sub) {
            currentTempo = addOrSub(currentTempo, false);
            resetCurrentBpm(false);
        }
    }

    /**
     * The label is updated first. isDef true sets the multiple to 1 for a tempo taken straight
     * from a lesson; false derives it with AudioManagerUtil.round from the selected lesson's bpm
     * and currentTempo.
     */
    private void resetCurrentBpm(boolean isDef) {
        binding.tvHomeText.setText(String.valueOf(currentTempo));
        if (isDef) {
            currentMultiple = 1;
        } else {
            currentMultiple = AudioManagerUtil.round(myAdapter.getCurrentLesson().getBpm(), currentTempo);
        }
    }

    //获取谱子数据,并播放
    private void againSetCurrentMusic(String jsonPath, boolean isShiTing) {
        //解析数据
        try {
            // Re-parse only when the path differs from the last one parsed; replaying the same
            // piece reuses currentOldBean. If parsing throws, currentPath is not updated, so the
            // next call with that path tries again.
            if (!jsonPath.equals(currentPath)) {
                currentOldBean = GsonUtils.fromJson(GsonAssetUtil.getAesToStr(jsonPath), BeginnerBeanCopy.class);
            }
            currentPath = jsonPath;
            // When parsing yields null, nothing starts and a toast is shown. A thrown exception is
            // caught below with its own toast, so a failed parse never reaches startMusicLesson.
            if (currentOldBean != null) {
                startMusicLesson(isShiTing, currentOldBean);
            } else {
                Toasty.showCenter("数据为空");
            }
        } catch (Exception e) {
            Toasty.showCenter("解析崩溃，数据有问题");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Choosing a group only swaps the lesson list and its highlighted title; the selected
        // lesson and any playback stay as they are.
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            LessonList temp = (LessonList) adapter.getItem(position);
            if (temp != null) {
                topAdapter.setCurrentStr(temp.getTitle());
                topAdapter.notifyDataSetChanged();
                myAdapter.setList(temp.getList());
            }
        });
        // Each row has two clickable views: item_root selects the lesson for the play button, and
        // item_lesson starts or stops a preview of its AccessA piece.
        myAdapter.addChildClickViewIds(R.id.item_root, R.id.item_lesson);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LessonDto temp = (LessonDto) adapter.getItem(position);
            if (temp == null) {
                return;
            }
            // Taps are dropped whenever ViewClickHelp.isOKClick() returns false.
            if (!ViewClickHelp.isOKClick()) {
                return;
            }
            if (view.getId() == R.id.item_root) {
                myAdapter.setCurrentLesson(temp);
                // While playing, choosing a lesson keeps the current tempo, and the multiple follows
                // the new lesson's bpm. Otherwise the tempo resets to the lesson's own bpm with
                // multiple 1.
                if (!binding.imgPlay.isSelected()) {
                    currentTempo = temp.getBpm();//默认bpm
                    resetCurrentBpm(true);//默认乘以1
                } else {
                    resetCurrentBpm(false);
                }
            } else if (view.getId() == R.id.item_lesson) {
                // Tapping the lesson already being previewed stops it: isRunning false ends
                // musicLoop and the mark is cleared. Tapping any other lesson releases the play
                // button, marks that lesson, selects tab 1 and starts AccessA with isShiTing true,
                // so it plays at the piece's own timing and ignores the multiple.
                isRunning = false;
                if (temp.getAccessA().equals(myAdapter.getCurrentMusic())) {
                    myAdapter.setCurrentMusic("");
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    binding.imgPlay.setSelected(false);
                    myAdapter.setCurrentMusic(temp.getAccessA());
                    refreshTabAdapter(1);
                    againSetCurrentMusic(temp.getAccessA(), true);
                }
            }
            myAdapter.notifyDataSetChanged();
        });
        binding.imgPlay.setOnClickListener(v -> {
            // Playback needs a login, and users at level 1 also need GsonAssetUtil.isMyWeek() to
            // be true. Otherwise the matching screen opens and the button state is left unchanged.
            if (!UserUtils.loginNoNot()) {
                Toasty.showCenter("请先点击登录");
                ActivityUtils.startActivity(InfoActivity.class);
                return;
            }
            if (UserUtils.getUser().getLevel() == 1 && !GsonAssetUtil.isMyWeek()) {
                Toasty.showCenter("请先开通会员");
                ActivityUtils.startActivity(BuyVipActivity.class);
                return;
            }
            // The button's selected state acts as the play flag, and playOverMusic reads it to
            // decide whether to chain the next piece.
            binding.imgPlay.setSelected(!binding.imgPlay.isSelected());
            if (binding.imgPlay.isSelected()) {
                // Starting the main player first clears any preview mark.
                if (ObjectUtils.isNotEmpty(myAdapter.getCurrentMusic())) {
                    myAdapter.setCurrentMusic("");
                    myAdapter.notifyDataSetChanged();
                }
                // The piece depends on currentTabID, and several branches set it to what should
                // follow. For example, a tap on tab 1 is stored as 5: GuoMen_A plays and the id
                // becomes 1, so when that piece ends playOverMusic falls to playDefMusicA and
                // AccessA repeats. Tab 10 plays EndNote and sets -1 so playback stops after it. An
                // id without a usable piece falls to the last branch.
                if (currentTabID == 9 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getPreNote())) {
                    againSetCurrentMusic(myAdapter.getCurrentLesson().getPreNote(), false);
                } else if (currentTabID == 10 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getEndNote())) {
                    //结束谱子
                    againSetCurrentMusic(myAdapter.getCurrentLesson().getEndNote(), false);
                    currentTabID = -1;
                } else if (currentTabID == 2 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getAccessB())) {
                    if (ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getGuoMen_B())) {
                        refreshTabAdapter(6);
                        againSetCurrentMusic(myAdapter.getCurrentLesson().getGuoMen_B(), false);
                    } else {
                        againSetCurrentMusic(myAdapter.getCurrentLesson().getAccessB(), false);
                    }
                } else if (currentTabID == 5 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getGuoMen_A())) {
                    //基本过门
                    againSetCurrentMusic(myAdapter.getCurrentLesson().getGuoMen_A(), false);
                    refreshTabAdapter(5);
                    currentTabID = 1;
                } else if (currentTabID == 6 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getAccessB())) {
                    //过门B
                    if (ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getGuoMen_B())) {
                        againSetCurrentMusic(myAdapter.getCurrentLesson().getGuoMen_B(), false);
                        refreshTabAdapter(6);
                    } else {
                        againSetCurrentMusic(myAdapter.getCurrentLesson().getAccessB(), false);
                    }
                    currentTabID = 2;
                } else {
                    // Default start: GuoMen_A first when the lesson has one, otherwise AccessA,
                    // with the tab grid showing 5 or 1 to match.
                    if (ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getGuoMen_A())) {
                        refreshTabAdapter(5);
                        againSetCurrentMusic(myAdapter.getCurrentLesson().getGuoMen_A(), false);
                    } else {
                        refreshTabAdapter(1);
                        againSetCurrentMusic(myAdapter.getCurrentLesson().getAccessA(), false);
                    }
                }
            } else {
                // Stopping drops every pending post on mHandler and ends musicLoop at its next
                // check of isRunning.
                mHandler.removeCallbacksAndMessages(null);
                isRunning = false;
            }
        });
        binding.tvHomeText.setOnClickListener(HomeFragment.this);
    }

    private void initSoundPool() {
        // Loads the thirteen sounds on a pool thread so the main thread does not wait. Until an
        // entry is in the map, playSoundPools receives null and skips that hit.
        ThreadUtils.getSinglePool().submit(() -> {
            soundMap.put(1, new AudioPlayerManager(R.raw.kick));
            soundMap.put(2, new AudioPlayerManager(R.raw.bell));
            soundMap.put(3, new AudioPlayerManager(R.raw.snare));
            soundMap.put(4, new AudioPlayerManager(R.raw.tom2));
            soundMap.put(5, new AudioPlayerManager(R.raw.tom1));
            soundMap.put(6, new AudioPlayerManager(R.raw.tom3));
            soundMap.put(7, new AudioPlayerManager(R.raw.floor));
            soundMap.put(8, new AudioPlayerManager(R.raw.openhh));
            soundMap.put(9, new AudioPlayerManager(R.raw.closehh));
            soundMap.put(10, new AudioPlayerManager(R.raw.ride));
            soundMap.put(11, new AudioPlayerManager(R.raw.crashr));
            soundMap.put(12, new AudioPlayerManager(R.raw.crashm));
            soundMap.put(13, new AudioPlayerManager(R.raw.crashl));
        });
        poolManager = ThreadPoolManager.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fallback when a piece ends and no other rule applies: it selects tab 1 and replays the
     * selected lesson's AccessA. As a result, AccessA repeats as long as the play button stays
     * selected and no other tab is chosen.
     */
    private void playDefMusicA() {
        refreshTabAdapter(1);
        currentTabID = 1;
        againSetCurrentMusic(myAdapter.getCurrentLesson().getAccessA(), false);
    }

    //----------------------------------BPM---------------------------------
    private static final int MIN_BPM = 40;
    private static final int MAX_BPM = 240;

    /**
     * Builds a new popup with one cell per bpm from 40 to 240, 201 in all, in three columns, with
     * the current tempo marked. Picking a cell sets the tempo, recomputes the multiple and closes
     * the popup.
     */
    private void initBpmPopWindow() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gide, null);
        popupWindowBpm = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowBpm.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowBpm.setOutsideTouchable(true);
        popupWindowBpm.setTouchable(true);
        popupWindowBpm.setFocusable(true);
        popupWindowBpm.setClippingEnabled(true);
        GridView gridView = v.findViewById(R.id.grid_view);
        JpAdapterCopy bpmAdapter = new JpAdapterCopy(getContext());
        gridView.setNumColumns(3);
        gridView.setAdapter(bpmAdapter);
        List<ModelBean> bpmModels = new ArrayList<>();
        for (int i = MIN_BPM; i <= MAX_BPM; i++) {
            ModelBean temp;
            if (currentTempo == i) {
                temp = new ModelBean(true, i);
            } else {
                temp = new ModelBean(false, i);
            }
            bpmModels.add(temp);
        }
        bpmAdapter.setData(bpmModels);
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            ModelBean temp = bpmModels.get(position);
            for (ModelBean bean : bpmModels) {
                bean.setSelected(bean.equals(temp));
            }
            bpmAdapter.notifyDataSetChanged();
            currentTempo = temp.getCount();
            resetCurrentBpm(false);
            popupWindowBpm.dismiss();
        });
        if (!popupWindowBpm.isShowing()) {
            popupWindowBpm.showAtLocation(binding.tvHomeText, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Steps the tempo by one and clamps it to 40..240: 40 minus one gives 39, returned as 40; 240
     * plus one gives 241, returned as 240; 120 plus one returns 121.
     */
    private int addOrSub(int tempo, boolean isAdd) {
        int tempNum;
        if (isAdd) {
            tempNum = tempo + 1;
        } else {
            tempNum = tempo - 1;
        }
        if (tempNum <= MIN_BPM) {
            return MIN_BPM;
        }
        return Math.min(tempNum, MAX_BPM);
    }

    //----------------------------------BPM----------------------

    //----------------------------------正式开修啦,心脏---------------------------------
    private volatile boolean isRunning = false;
    /**
     * Milliseconds musicLoop waits before the next position; playNotesAt sets it from the notes
     * just played, and startMusicLesson resets it to 0.
     */
    private long timeDelay = 0;
    private int currentTempo = 120;
    private boolean isShiTing = false;
    private ThreadPoolManager poolManager;
    /**
     * currentMusicBean is the piece musicLoop is stepping through; currentOldBean caches the parse
     * of currentPath.
     */
    private BeginnerBeanCopy currentMusicBean;
    private BeginnerBeanCopy currentOldBean;
    private ExecutorService executorService;
    private long lastTime;

    //开始练习
    private void startMusicLesson(boolean isShiTing, BeginnerBeanCopy bean) {
        // Swapping the bean and resetting the position and delay also redirects a loop that is
        // still running: on its next pass it plays position 0 of the new piece. This lets
        // playOverMusic, called from inside musicLoop after code 0, chain pieces without a gap.
        currentMusicBean = bean;
        this.isShiTing = isShiTing;
        timeDelay = 0;
        lastTime = System.currentTimeMillis();
        currentTimePos = 0;//重点
        // A loop is submitted only while isRunning is false. After code 0 it is false, so a loop
        // is queued even though the calling loop keeps running; the single-thread executor starts
        // the queued loop only when the current one returns.
        if (!isRunning) {
            isRunning = true;
            executorService.submit(this::musicLoop);
        }
    }

    int currentTimePos = 0;

    //--------------------------------------多线程循环播放器------------executorService--重点----//
    private void musicLoop() {
        // Polls the clock without sleeping. This local timestamp is what timeDelay is measured
        // against.
        long lastTime = System.currentTimeMillis();
        while (isRunning) {
            try {
                long currentTime = System.currentTimeMillis();
                // timeDelay is 0 right after startMusicLesson, so the first note of a new
                // piece plays on the first pass. After that, each note waits the delay set by the
                // note before it.
                if (currentTime - lastTime >= timeDelay) {
                    playNotesAt(currentTimePos);
                    // After code 0, lastNote is 0 and the position is not advanced.
                    // startMusicLesson has already reset the position to 0 for the next piece, and
                    // if no piece follows, the loop ends because isRunning is false.
                    if (lastNote != 0) {
                        currentTimePos++;
                    }
                    lastTime = currentTime;
                }
            } catch (Exception e) {
                // Any exception thrown while playing a position is logged and ends this loop.
                LogUtils.e("jiejie", "musicLoop==Exception");
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * Plays every code at one position and sets the wait before the next. In isShiTing mode the
     * wait is the note's time as is; otherwise it is time times currentMultiple, so a time of 250
     * with multiple 1.5 gives 375. A null entry plays nothing and keeps the previous delay.
     */
    private void playNotesAt(int timePos) {
        BeginnerBeanCopy.DataNotes dataNotes = currentMusicBean.getNotes().get(timePos);
        if (dataNotes != null) {
            timeDelay = isShiTing ? currentMusicBean.getNotes().get(timePos).getTime() :
                    Double.valueOf(currentMusicBean.getNotes().get(timePos).getTime() * currentMultiple).longValue();
            long currentTime = System.currentTimeMillis();
            for (int m : dataNotes.getNote()) {
                playNote(m);
            }
            lastTime = currentTime;
        }
    }

    /**
     * Code of the last hit played, read by musicLoop, where 0 means the piece has ended. It starts
     * at 1 so the first positions advance.
     */
    private int lastNote = 1;

    /**
     * Maps note codes to sound keys, and the two often differ: codes 1 and 14 share key 1, 2 plays
     * key 3, 3 plays key 5 and 7 plays key 2. Code 0 stops the loop and lets playOverMusic choose
     * what follows. Codes with no case play nothing but still become lastNote.
     */
    private void playNote(int m) {
        lastNote = m;
        switch (m) {
            case 0://片尾
                isRunning = false;
                playOverMusic();
                break;
            case 1:
            case 14:
                playSoundPools(null, soundMap.get(1));
                break;
            case 2:
                playSoundPools(null, soundMap.get(3));
                break;
            case 3:
                playSoundPools(null, soundMap.get(5));
                break;
            case 4://tom2
                playSoundPools(null, soundMap.get(4));
                break;
            case 5://tom3
                playSoundPools(null, soundMap.get(6));
                break;
            case 6://floortom
                playSoundPools(null, soundMap.get(7));
                break;
            case 7:
                playSoundPools(null, soundMap.get(2));
                break;
            case 8://CishaR
                playSoundPools(null, soundMap.get(11));
                break;
            case 9://cishaM
                playSoundPools(null, soundMap.get(12));
                break;
            case 10://RIDE
                playSoundPools(null, soundMap.get(10));
                break;
            case 11://Open HH
                playSoundPools(null, soundMap.get(8));
                break;
            case 12://Close HH
                playSoundPools(null, soundMap.get(9));
                break;
        }
    }

    /**
     * Runs on the playback thread when a piece ends. With the play button selected, it picks the
     * next piece from currentTabID. Ids 3, 7 and 11 play JiaHuaA1, JiaHuaA2 or JiaHuaB1 once and
     * set the id back to 1 or 2. Id 2 repeats AccessB, and -1 stops through refreshTabAdapter(-1)
     * and leaves 0. Anything else falls to playDefMusicA.
     */
    private void playOverMusic() {
        if (binding.imgPlay.isSelected()) {
            if (currentTabID == 3 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getJiaHuaA1())) {
                refreshTabAdapter(3);
                againSetCurrentMusic(myAdapter.getCurrentLesson().getJiaHuaA1(), false);
                currentTabID = 1;
            }
            else if (currentTabID == 7 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getJiaHuaA2())) {
                refreshTabAdapter(7);
                againSetCurrentMusic(myAdapter.getCurrentLesson().getJiaHuaA2(), false);
                currentTabID = 1;
            }
            else if (currentTabID == 11 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getJiaHuaB1())) {
                refreshTabAdapter(11);
                againSetCurrentMusic(myAdapter.getCurrentLesson().getJiaHuaB1(), false);
                currentTabID = 2;
            } else if (currentTabID == 2 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getAccessB())) {
                refreshTabAdapter(2);
                currentTabID = 2;
                againSetCurrentMusic(myAdapter.getCurrentLesson().getAccessB(), false);
            } else if (currentTabID == 5 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getGuoMen_A())) {
                //基本过门
                refreshTabAdapter(5);
                againSetCurrentMusic(myAdapter.getCurrentLesson().getGuoMen_A(), false);
                currentTabID = 1;
            } else if (currentTabID == 6 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getAccessB())) {
                //过门B
                if (ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getGuoMen_B())) {
                    refreshTabAdapter(6);
                    againSetCurrentMusic(myAdapter.getCurrentLesson().getGuoMen_B(), false);
                } else {
                    refreshTabAdapter(2);
                    againSetCurrentMusic(myAdapter.getCurrentLesson().getAccessB(), false);
                }
                currentTabID = 2;
            } else if (currentTabID == 10 && ObjectUtils.isNotEmpty(myAdapter.getCurrentLesson().getEndNote())) {
                refreshTabAdapter(10);
                currentTabID = -1;
                againSetCurrentMusic(myAdapter.getCurrentLesson().getEndNote(), false);
            } else if (currentTabID == -1) {
                refreshTabAdapter(-1);
                currentTabID = 0;
            } else {
                playDefMusicA();
            }
        } else {
            // Without the play button, as after a preview or a stop, the preview mark and the
            // first tab are cleared on the main thread and nothing follows.
            mHandler.post(() -> {
                myAdapter.setCurrentMusic("");
                myAdapter.notifyDataSetChanged();
                tabAdapter.getData().get(0).isSelect = false;
                tabAdapter.notifyItemChanged(0);
            });
        }
    }

    //----------------------------------正式开修啦,心脏---------------------------------

//-------------------------------------点击播放声音啦----//

    private void playSoundPools(View view, AudioPlayerManager manager) {
        // A sound not yet in soundMap arrives as null and is skipped silently.
        if (manager != null) {
            manager.play();
        }
    }

    //-------------------------------------点击播放声音啦----//
    @Override
    public void onDestroyView() {
        // Clearing isRunning ends musicLoop at its next check. shutdownNow also drops any loop
        // still queued on the executor.
        super.onDestroyView();
        isRunning = false;
        executorService.shutdownNow();
    }
}
