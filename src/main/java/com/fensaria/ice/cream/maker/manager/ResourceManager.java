/*
 * Holds the engine, activity, camera and vertex buffer manager in one eagerly built singleton, and
 * turns asset images into texture regions for the scenes. prepareManager must run first, because
 * every region getter reads engine or activity. Single images and grid sheets each get a new atlas
 * of the given size, which is loaded into the texture manager before the region is cut from its
 * top-left corner. TexturePacker sheets go through getTexturePack and are assembled into one
 * TiledTextureRegion whose frames follow the chosen ids.
 */
package com.fensaria.ice.cream.maker.manager;

import com.fensaria.ice.cream.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {
	private static final ResourceManager INSTANCE = new ResourceManager();

	public Game activity;
	public Camera camera;
	public Engine engine;
	public VertexBufferObjectManager vbom;
	
	
	/**
	 * Fills the shared instance's fields. A later call overwrites them, so every region request
	 * after it uses the newest set.
	 */
	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	//retrun complete picuter as texture region
		public TextureRegion getSimpleRegion(int width,int height,String fileName){

			// Each call makes its own atlas, and the image is placed at 0,0, so width and height
			// must be at least the image's size.
			BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(engine
					.getTextureManager(), width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			engine.getTextureManager().loadTexture(commonAtlas);
			return BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(commonAtlas, activity, fileName, 0, 0);
		}
	//tiled texture region from a single asset
		public  TiledTextureRegion getTiledRegion(int width, int height,String fileName,int col, int row){
			BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
					engine.getTextureManager(), width, height, 
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
			return BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(commonTiledTextureAtlas, activity, fileName, 0, 0, col, row);

		}
	//textureRegion from a texturePackerFile
		public  TiledTextureRegion getAnimatedRegion(String absolutePath,String texturePackerXml,int[] count,
				int allOrNot){
			TexturePack texturePackForAnimatedSprite = getTexturePack(absolutePath,
					texturePackerXml);
			TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSprite
					.getTexturePackTextureRegionLibrary();
			// With allOrNot 0, the frames are the ids listed in count, in that order. Any other
			// value takes the first allOrNot ids and ignores count. For example, count {5,2} with
			// 0 gives frames 5 then 2, while 14 gives ids 0 through 13.
			if(allOrNot == 0) {
				TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[count.length];
				for (int i = 0; i < regions.length; i++) {
					regions[i] = texturePackLibrary.get(count[i]);
				}

				return new TiledTextureRegion(
						texturePackForAnimatedSprite.getTexture(), regions);

			} else {
				TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[allOrNot];
				for (int i = 0; i < regions.length; i++) {
					regions[i] = texturePackLibrary.get(i);
				}
				return new TiledTextureRegion(
						texturePackForAnimatedSprite.getTexture(), regions);
			}

		}

		/**
		 * Reads the sheet description from the assets, with absolutePath as the image folder, and
		 * uploads its texture. On any exception it prints the stack trace and returns null.
		 */
		private  TexturePack getTexturePack(String absolutePath,String xmlName) {
			TexturePack texturePack = null;

			// Load TexturePack from Asset file
			try {
				texturePack = new TexturePackLoader(activity
						.getTextureManager(), absolutePath)
						.loadFromAsset(activity.getAssets(), xmlName);

				texturePack.loadTexture();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return texturePack;
		}

		
	}
