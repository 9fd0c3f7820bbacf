/*
 * Base class for every scene. The constructor copies the engine, activity, vertex buffer manager
 * and camera held by ResourcesManager, then calls createScene, so ResourcesManager.prepareManager
 * must run before any subclass is built. Subclasses supply scene building, back-key handling,
 * their SceneType and teardown.
 */
package com.welnetia.base;

import android.app.Activity;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.mgoalkeeper.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	

    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;
    
    public BaseScene() {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // This call runs from the superclass constructor, so subclass field initializers have not
        // run yet when createScene builds the scene.
        createScene();
    }
    
    
     
    public abstract void createScene();        
    
    public abstract void onBackKeyPressed();
    
	public abstract SceneManager.SceneType getSceneType();
     
    public abstract void disposeScene();
}
