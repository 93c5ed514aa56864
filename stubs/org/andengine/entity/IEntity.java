// Stand-in for AndEngine (not served here): a node of the scene tree, as scenes and modifiers use it.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pChild);

	boolean detachChild(IEntity pChild);

	boolean detachSelf();

	void detachChildren();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScaleCenterY(float pScaleCenterY);

	float getRotation();

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void registerEntityModifier(IEntityModifier pModifier);

	void clearEntityModifiers();

	void registerUpdateHandler(IUpdateHandler pHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pHandler);

	void clearUpdateHandlers();

	boolean collidesWith(IEntity pOther);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	/** Returns null when the point has no local position (a scale of 0 on this entity or a parent). */
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	void onUpdate(float pSecondsElapsed);
}
