// Stand-in for AndEngine (not served here): position, size, scale, rotation, alpha, children, modifiers, update handlers.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * (x, y) is the top-left corner in the parent's space. A local point is scaled about the scale
 * centre, rotated (degrees, clockwise on screen) about the centre, then moved by (x, y).
 * The lists bear changes from other threads while the update thread walks them.
 */
public class Entity implements IEntity, ITouchArea {
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private volatile IEntity mParent;
	private volatile float mX, mY;
	private final float mWidth, mHeight;
	private volatile float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private volatile float mRotation;
	private volatile float mAlpha = 1;
	private volatile boolean mVisible = true;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public void attachChild(IEntity pChild) {
		if (pChild.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		pChild.setParent(this);
		mChildren.add(pChild);
	}

	@Override
	public boolean detachChild(IEntity pChild) {
		if (!mChildren.remove(pChild)) {
			return false;
		}
		pChild.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (IEntity child : mChildren) {
			detachChild(child);
		}
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	// Geometry

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScaleCenterY(float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		double angle = Math.toRadians(mRotation), cos = Math.cos(angle), sin = Math.sin(angle);
		float dx = x - mWidth / 2, dy = y - mHeight / 2;
		x = (float) (mWidth / 2 + dx * cos - dy * sin) + mX;
		y = (float) (mHeight / 2 + dx * sin + dy * cos) + mY;
		IEntity parent = mParent;
		return parent == null ? new float[] { x, y } : parent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		IEntity parent = mParent;
		float[] p = parent == null ? new float[] { pX, pY } : parent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		float scaleX = mScaleX, scaleY = mScaleY;
		if (p == null || scaleX == 0 || scaleY == 0) {
			return null;
		}
		double angle = Math.toRadians(-mRotation), cos = Math.cos(angle), sin = Math.sin(angle);
		float dx = p[0] - mX - mWidth / 2, dy = p[1] - mY - mHeight / 2;
		float x = (float) (mWidth / 2 + dx * cos - dy * sin);
		float y = (float) (mHeight / 2 + dx * sin + dy * cos);
		return new float[] { mScaleCenterX + (x - mScaleCenterX) / scaleX, mScaleCenterY + (y - mScaleCenterY) / scaleY };
	}

	/** Whether the two entities' boxes (axis-aligned bounds in scene space) overlap. */
	@Override
	public boolean collidesWith(IEntity pOther) {
		// Rotated entities are compared by their axis-aligned scene bounds here, so this stub can
		// report an overlap where AndEngine, which tests the actual rotated corners, would not.
		float[] a = sceneBounds(this), b = sceneBounds(pOther);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	private static float[] sceneBounds(IEntity pEntity) {
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 4; i++) {
			float[] p = pEntity.convertLocalCoordinatesToSceneCoordinates(i % 2 * pEntity.getWidth(), i / 2 * pEntity.getHeight());
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}

	// Touch

	@Override
	public boolean contains(float pSceneX, float pSceneY) {
		float[] p = convertSceneCoordinatesToLocalCoordinates(pSceneX, pSceneY);
		return p != null && p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// Update

	@Override
	public void registerEntityModifier(IEntityModifier pModifier) {
		mEntityModifiers.add(pModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(IUpdateHandler pHandler) {
		return mUpdateHandlers.remove(pHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/** Runs the update handlers and entity modifiers (finished ones are removed), then updates the children. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Update handlers run before the entity modifiers in this stub, unlike AndEngine's Entity,
		// which runs the modifiers first; here a handler sees values from before this step's
		// modifiers.
		for (IUpdateHandler handler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(handler)) { // not unregistered meanwhile
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : mEntityModifiers) {
			if (!mEntityModifiers.contains(modifier)) { // cleared meanwhile
				continue;
			}
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (IEntity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
