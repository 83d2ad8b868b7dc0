// Stand-in for Minecraft 1.19.4: Minecraft, the windowless client singleton holding the player, level, screen and the client renderers.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** GUI size in scaled pixels that screens are opened with (an 854x480 window at GUI scale 2). */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    /** player: set by the launcher */
    public LocalPlayer f_91074_;
    /** level: set by the launcher */
    public Level f_91073_;
    /** screen: the open screen or null */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_;
    /** textureManager */
    public final TextureManager f_90987_;
    /** The key input the window delivers. */
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);

    private final Thread gameThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final User user = new User("Dev");
    private final ItemColors itemColors = new ItemColors();
    private final BlockColors blockColors = new BlockColors();
    private final ModelManager modelManager = new ModelManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final ItemRenderer itemRenderer;

    private Minecraft() {
        instance = this;
        this.f_91062_ = new Font();
        this.f_90987_ = new TextureManager();
        this.blockRenderer = new BlockRenderDispatcher(modelManager);
        this.entityRenderDispatcher = new EntityRenderDispatcher(this);
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(this);
        BlockEntityWithoutLevelRenderer bewlr = new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels);
        this.itemRenderer = new ItemRenderer(this, f_90987_, modelManager, itemColors, bewlr);
    }

    /** getInstance: the single client, created on first use */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            new Minecraft();
        }
        return instance;
    }

    /** setScreen: closes the old screen and initialises the new one at the GUI size */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** execute: runs at once on the game thread, otherwise queued for runAllTasks */
    public void execute(Runnable task) {
        if (Thread.currentThread() == gameThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /** Runs the tasks other threads queued through execute (the launcher calls this every tick). */
    public void runAllTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** Forge: getItemColors */
    public ItemColors getItemColors() {
        return itemColors;
    }

    /** getBlockColors */
    public BlockColors m_91298_() {
        return blockColors;
    }

    /** getUser */
    public User m_91094_() {
        return user;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** getModelManager */
    public ModelManager m_91304_() {
        return modelManager;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** getFrameTime: frames are not timed, so always 0 */
    public float m_91296_() {
        return 0.0F;
    }
}
