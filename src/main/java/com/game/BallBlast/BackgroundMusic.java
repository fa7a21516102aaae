package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamelt.mdtsj.mi.StringFog;

/**
 * 此类提供背景音乐方法.
 */
public class BackgroundMusic {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /** 背景音量（左）. */
    private float mLeftVolume;

    /** 背景音量（右）. */
    private float mRightVolume;

    /** 背景音乐 MediaPlayer 对象. */
    private MediaPlayer mBackgroundMediaPlayer;

    /** 判断背景音乐是否暂停. */
    private boolean mIsPaused = true;

    /** 判断背景音乐是否存在. */
    private boolean mHasBGM = true;

    /** 当前背景音乐的路径. */
    private String mCurrentPath;

    private Context mContext;

    private static BackgroundMusic backgroundMusic = null;

    private BackgroundMusic(Context context) {
        mContext = context;
        initData();
    }

    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            // 判断是否存在该文件
            boolean bExist = false;
            String[] fileNames = mContext.getAssets().list("");
            for (String fileName : fileNames) {
                if (fileName.equals(path)) {
                    bExist = true;
                    break;
                }
            }
            if (!bExist) {
                return null;
            }
            AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(path);
            MediaPlayer newPlayer = new MediaPlayer();
            newPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),
                    assetFileDescritor.getStartOffset(),
                    assetFileDescritor.getLength());
            newPlayer.prepare();
            newPlayer.setVolume(mLeftVolume, mRightVolume);
            return newPlayer;
        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
        }
        return mediaPlayer;
    }

    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }

        return backgroundMusic;
    }

    /**
     * 数据初始化.
     */
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }


    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }

    /**
     * 结束方法.
     */
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    /**
     * 获得背景声音大小.
     *
     * @return 声音大小（float）.
     */
    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2;
        } else {
            return 0;
        }
    }

    /**
     * 判断背景音乐是否正在播放.
     *
     * @return boolean类型.
     */
    public boolean isBackgroundMusicPlaying() {
        boolean ret = true;

        if (mBackgroundMediaPlayer == null) {
            ret = false;
        } else if (!mBackgroundMediaPlayer.isPlaying()) {
            ret = false;
        }

        return ret;
    }

    /**
     * 获得是否暂停.
     *
     * @return 暂停状态（boolean）.
     */
    public boolean isPaused() {
        return mIsPaused;
    }

    /**
     * 暂停背景音乐.
     */
    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 播放背景音乐.
     *
     * @param path 背景音乐的路径
     * @param isLoop 是否循环播放
     */
    public void playBackgroundMusic(String path, boolean isLoop) {

        if (path == null) {
            path = mCurrentPath;
        }
        if (mCurrentPath != null && mBackgroundMediaPlayer != null) {
            if (!mCurrentPath.equals(path)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
                mCurrentPath = path;
            }
        } else {
            mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
            mCurrentPath = path;
        }

        if (mBackgroundMediaPlayer == null) {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoop);

            try {
                mBackgroundMediaPlayer.prepare();

                mBackgroundMediaPlayer.seekTo(0);

                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    /**
     * 继续播放.
     */
    public void resumeBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    /**
     * 重复播放.
     */
    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {

            mBackgroundMediaPlayer.stop();

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    /**
     * 设置背景音量.
     *
     * @param volume float类型
     */
    public void setBackgroundVolume(float volume) {
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 停止背景音乐.
     */
    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }

}
