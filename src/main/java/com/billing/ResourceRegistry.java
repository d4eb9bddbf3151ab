/*
 * Keeps the textures and models registered for a scene in three fixed 128-slot arrays so they can
 * be freed together. Each add fills the first empty slot, throwing on a duplicate found before it
 * or when all slots are full. Each release frees and clears entries from slot 0, stopping at the
 * first empty slot, so entries stay packed at the front.
 */
package com.billing;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;

import raft.jpct.bones.Animated3D;

//注册纹理和模型，以便统一释放
public final class ResourceRegistry  implements Attachable{
	private String[] textures;
	private Object3D[] transientModels;
	private Object3D[] staticModels;

	private GameContext host;

	ResourceRegistry(GameContext gameContext) {
		textures = new String[128];

		transientModels = new Object3D[128];

		staticModels = new Object3D[128];

		host = gameContext;
	}

	/** 注册纹理 */
	public final void registerTexture(String name) {
		// Only slots before the first empty one are checked for a duplicate name, e.g. with "a"
		// and "b" stored, adding "a" throws at slot 0 while adding "c" lands in slot 2.
		boolean registered = false;

		for (int i = 0; i < 128; i++) {
			if (this.textures[i] == null) {
				this.textures[i] = name;
				registered = true;
				break;
			}

			if (this.textures[i].equals(name)) {
				throw new RuntimeException("该纹理已经注册过了: " + name);
			}
		}

		if (!registered) {
			for (int i = 0; i < 128; i++) {
				new StringBuilder("auto remove texture: ").append(textures[i]);
				Log2.flush();
			}

			throw new RuntimeException("超过注册自动清理纹理的最大限制： "
					+ 128);
		}
	}

	public final void addStaticModel(Object3D object3D) {
		boolean registered = false;

		for (int i = 0; i < 128; i++) {
			if (staticModels[i] == null) {
				staticModels[i] = object3D;
				registered = true;
				break;
			}

			// Models are compared by identity, so two distinct Object3D instances are both
			// accepted even if they are equal.
			if (staticModels[i] == object3D) {
				throw new RuntimeException("错误：该模型已经注册过："
						+ object3D.l());
			}
		}

		if (!registered) {
			throw new RuntimeException("超过注册自动移除模型的最大限制： "
					+ 128);
		}
	}

	public final void addTransientModel(Object3D object3D) {
		boolean registered = false;

		for (int i = 0; i < 128; i++) {
			if (transientModels[i] == null) {
				transientModels[i] = object3D;
				registered = true;
				break;
			}

			if (transientModels[i] == object3D) {
				throw new RuntimeException("错误：该模型已经注册过："
						+ object3D.l());
			}
		}

		if (!registered) {
			throw new RuntimeException("超过注册自动清理模型的最大限制： "
					+ 128);
		}
	}

	public final void releaseTextures() {
		for (int i = 0; i < 128; i++) {
			if (textures[i] == null) {
				break;
			}

			new StringBuilder("free texture: ").append(textures[i]);
			Log2.flush();
			// Needs a non-null host, set in the constructor or by setHost, to supply the frame
			// buffer.
			FrameBuffer buffer = host.getFrameBuffer();
			com.threed.jpct.ak manager = com.threed.jpct.ak.a();
			manager.a(buffer, manager.d(textures[i]));
			textures[i] = null;
		}
		// Asks the JVM to reclaim memory after the textures are freed.
		System.gc();
	}

	public final void releaseStaticModels() {
		for (int i = 0; i < 128; i++) {
			Object3D object3D = staticModels[i];

			if (object3D == null) {
				break;
			}

			// Animated models are unloaded through the animated loader, others through the plain
			// Object3D loader, both keyed by l().
			if (object3D instanceof Animated3D) {
				ResourceManager.animated3DLoader.unload(object3D.l());
			} else {
				ResourceManager.object3DLoader.unload(object3D.l());
			}

			staticModels[i] = null;
		}
	}

	public final void removeTransientModels() {
		for (int i = 0; i < 128; i++) {
			Object3D object3D = transientModels[i];

			if (object3D == null) {
				break;
			}

			if (object3D instanceof Animated3D) {
				((Animated3D) object3D).S();
				((Animated3D) object3D).T();
 			}

			object3D.B();
			object3D.C();
			transientModels[i] = null;
		}
	}

	@Override
	public final void setHost(GameContext gameContext) {
		host = gameContext;
	}
}
