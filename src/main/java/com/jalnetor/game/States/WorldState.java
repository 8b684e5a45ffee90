/*
 * Holds the progress and position data for world navigation, loaded from and saved to JSON by
 * Jackson through its getter and setter pairs. Two groups of fields are kept: the current saved
 * position, facing, index and camera shift, and a matching set of previous values.
 * persistPreviousWorldState copies the current group into the previous one, and
 * cleanPreviousWorldState resets the previous group to its starting values. The world number,
 * highest level reached and twelve boss flags are separate from that snapshot and change only
 * through their own setters.
 */
package com.jalnetor.game.States;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that match no field or setter here instead of failing, so saved
 * data with extra or retired keys still loads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WorldState
{
	/**
	 * Saved positions start at -1, the same value cleanPreviousWorldState writes back into the
	 * previous copies.
	 */
	private float savedXposition=-1;
	private float savedYposition=-1;
	private boolean savedFlipX=false;
	private int	world=1;
	/**
	 * The index starts at -1, matching the value previousIndex returns to on
	 * cleanPreviousWorldState.
	 */
	private int	currentIndex=-1;
	private float	camShiftXToApply=0f;
	private float	camShiftYToApply=0f;
	
	/**
	 * Each previous field mirrors one current field above. Only persistPreviousWorldState,
	 * cleanPreviousWorldState and the setters change them, Jackson included.
	 */
	private float previousSavedXposition=-1;
	private float previousSavedYposition=-1;
	private boolean previousSavedFlipX=false;
	
	private int	previousIndex=-1;
	private float	previousCamShiftXToApply=0f;
	private float	previousCamShiftYToApply=0f;
	
	/**
	 * Starts at 1 and is never changed by the snapshot methods, only by setCurrentMaxLevel.
	 */
	private int currentMaxLevel=1;
	
	/**
	 * Each boss flag is independent, has its own is and set pair, and is left untouched by the
	 * snapshot and clean methods.
	 */
	private boolean boss1Defeated = false;
	private boolean boss2Defeated = false;
	private boolean boss3Defeated = false;

	private boolean boss4Defeated = false;

	private boolean boss5Defeated = false;

	private boolean boss6Defeated = false;

	private boolean boss7Defeated = false;

    private boolean boss8Defeated = false;

    private boolean boss9Defeated = false;

    private boolean boss10Defeated = false;

    private boolean boss11Defeated = false;

    private boolean boss12Defeated = false;
    
    /**
     * Reading this flag does not clear it, so whoever acts on the request has to reset it through
     * the setter.
     */
    private boolean requestActorSyncPosition = false;
    
    
    public boolean isRequestActorSyncPosition() {
		return requestActorSyncPosition;
	}
	public void setRequestActorSyncPosition(boolean requestActorSyncPosition) {
		this.requestActorSyncPosition = requestActorSyncPosition;
	}
	public boolean isBoss1Defeated() {
		return boss1Defeated;
	}
	public void setBoss1Defeated(boolean boss1Defeated) {
		this.boss1Defeated = boss1Defeated;
	}
	public boolean isBoss2Defeated() {
		return boss2Defeated;
	}
	public void setBoss2Defeated(boolean boss2Defeated) {
		this.boss2Defeated = boss2Defeated;
	}
	public boolean isBoss3Defeated() {
		return boss3Defeated;
	}
	public void setBoss3Defeated(boolean boss3Defeated) {
		this.boss3Defeated = boss3Defeated;
	}
	public boolean isBoss4Defeated() {
		return boss4Defeated;
	}
	public void setBoss4Defeated(boolean boss4Defeated) {
		this.boss4Defeated = boss4Defeated;
	}
	public boolean isBoss5Defeated() {
		return boss5Defeated;
	}
	public void setBoss5Defeated(boolean boss5Defeated) {
		this.boss5Defeated = boss5Defeated;
	}
	public boolean isBoss6Defeated() {
		return boss6Defeated;
	}
	public void setBoss6Defeated(boolean boss6Defeated) {
		this.boss6Defeated = boss6Defeated;
	}
	public boolean isBoss7Defeated() {
		return boss7Defeated;
	}
	public void setBoss7Defeated(boolean boss7Defeated) {
		this.boss7Defeated = boss7Defeated;
	}
    public boolean isBoss8Defeated() {
        return boss8Defeated;
    }
    public void setBoss8Defeated(boolean boss8Defeated) {
        this.boss8Defeated = boss8Defeated;
    }
    public boolean isBoss9Defeated() {
        return boss9Defeated;
    }
    public void setBoss9Defeated(boolean boss9Defeated) {
        this.boss9Defeated = boss9Defeated;
    }
    public boolean isBoss10Defeated() {
        return boss10Defeated;
    }
    public void setBoss10Defeated(boolean boss10Defeated) {
        this.boss10Defeated = boss10Defeated;
    }
    public boolean isBoss11Defeated() {
        return boss11Defeated;
    }
    public void setBoss11Defeated(boolean boss11Defeated) {
        this.boss11Defeated = boss11Defeated;
    }
    public boolean isBoss12Defeated() {
        return boss12Defeated;
    }
    public void setBoss12Defeated(boolean boss12Defeated) {
        this.boss12Defeated = boss12Defeated;
    }
	public int getCurrentMaxLevel() {
		return currentMaxLevel;
	}
	public void setCurrentMaxLevel(int currentMaxLevel) {
		this.currentMaxLevel = currentMaxLevel;
	}
	public float getPreviousSavedXposition() {
		return previousSavedXposition;
	}
	public void setPreviousSavedXposition(float previousSavedXposition) {
		this.previousSavedXposition = previousSavedXposition;
	}
	public float getPreviousSavedYposition() {
		return previousSavedYposition;
	}
	public void setPreviousSavedYposition(float previousSavedYposition) {
		this.previousSavedYposition = previousSavedYposition;
	}
	public boolean isPreviousSavedFlipX() {
		return previousSavedFlipX;
	}
	public void setPreviousSavedFlipX(boolean previousSavedFlipX) {
		this.previousSavedFlipX = previousSavedFlipX;
	}
	public int getPreviousIndex() {
		return previousIndex;
	}
	public void setPreviousIndex(int previousIndex) {
		this.previousIndex = previousIndex;
	}
	public float getPreviousCamShiftXToApply() {
		return previousCamShiftXToApply;
	}
	public void setPreviousCamShiftXToApply(float previousCamShiftXToApply) {
		this.previousCamShiftXToApply = previousCamShiftXToApply;
	}
	public float getPreviousCamShiftYToApply() {
		return previousCamShiftYToApply;
	}
	public void setPreviousCamShiftYToApply(float previousCamShiftYToApply) {
		this.previousCamShiftYToApply = previousCamShiftYToApply;
	}
	public float getCamShiftXToApply() {
		return camShiftXToApply;
	}
	public void setCamShiftXToApply(float camShiftXToApply) {
		this.camShiftXToApply = camShiftXToApply;
	}
	public float getCamShiftYToApply() {
		return camShiftYToApply;
	}
	public void setCamShiftYToApply(float camShiftYToApply) {
		this.camShiftYToApply = camShiftYToApply;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
	public float getSavedXposition() {
		return savedXposition;
	}
	public void setSavedXposition(float savedXposition) {
		this.savedXposition = savedXposition;
	}
	public float getSavedYposition() {
		return savedYposition;
	}
	public void setSavedYposition(float savedYposition) {
		this.savedYposition = savedYposition;
	}
	/**
	 * The boolean getter uses the get prefix, not is. Jackson still maps it to the savedFlipX
	 * property, and the setter's differently named parameter does not change the property name.
	 */
	public boolean getSavedFlipX() {
		return savedFlipX;
	}
	public void setSavedFlipX(boolean saveFlipX) {
		this.savedFlipX = saveFlipX;
	}
	public int getWorld() {
		return world;
	}
	public void setWorld(int world) {
		this.world = world;
	}
	
	/**
	 * Copies exactly six values: position, flip, index and both camera shifts. World, max level,
	 * boss flags and the sync request are not part of it. A second call overwrites the earlier
	 * snapshot. For example, with savedXposition 120 and currentIndex 3, previousSavedXposition
	 * becomes 120 and previousIndex 3, even if the previous values already held something else.
	 */
	public void persistPreviousWorldState() {
		previousSavedXposition = savedXposition;
		previousSavedYposition = savedYposition;
		previousSavedFlipX = savedFlipX;
		previousIndex = currentIndex;
		previousCamShiftXToApply  = camShiftXToApply ;
		previousCamShiftYToApply  = camShiftYToApply ;
	}
	
	/**
	 * Restores only the previous group to its field initial values (-1, -1, false, -1, 0, 0), and
	 * leaves the current group as it is.
	 */
	public void cleanPreviousWorldState() {
		previousSavedXposition = -1;
		previousSavedYposition = -1;
		previousSavedFlipX = false;
		previousIndex = -1;
		previousCamShiftXToApply  = 0f ;
		previousCamShiftYToApply  = 0f ;
	}
}
