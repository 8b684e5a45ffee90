package callbacks;

import r8.LevelListener;

/**
 * Callback that receives a {@link LevelListener}.
 */
public interface LevelSelectListener {

    /**
     * @param levelListener the {@link LevelListener} handed to the callback
     */
    void onLevelSelected(LevelListener levelListener);

}
