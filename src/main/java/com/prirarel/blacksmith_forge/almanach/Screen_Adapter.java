package com.prirarel.blacksmith_forge.almanach;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/**
 * Screen that provides a way to add render, key and mouse listeners.
 */
public class Screen_Adapter extends Screen {
    //set title
    private static final Component TITLE = Component.m_130674_("Blacksmith's Almanach");

    //list of functions that render stuff on the screen
    private final List<Function5<Screen_Adapter,PoseStack,Integer,Integer,Float,Object>> screen_Renders = new ArrayList<>();
    //list of functions to handle key presses
    private final List<Function4<Screen_Adapter,Integer,Integer,Integer,Object>> key_Listeners = new ArrayList<>();
    //list of functions to handle mouse clicks
    private final List<Function4<Screen_Adapter,Double,Double,Integer,Object>> mouse_Listeners = new ArrayList<>();
    //list of functions to handle mouse movement
    private final List<Function3<Double,Double,Object,Object>> mouse_Move_Listeners = new ArrayList<>();

    /**
     * The minecraft and font fields are set here so they hold values from construction on.
     */
    public Screen_Adapter() {
        super(TITLE);
        //set the minecraft instance
        this.f_96541_ = Minecraft.m_91087_();
        //set the font
        this.f_96547_ = this.f_96541_.f_91062_;
    }

    public void greet() {
        System.err.println("I am ALMANACH !");
        System.out.println("I am ALMANACH !");
        System.out.println("Behold my Power !");
        System.err.flush();
    }

    /**
     * The added button's press handler is empty.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        //add a button
        int x = this.f_96543_ / 2 - 100;
        int y = this.f_96544_ / 2;

        this.addWidget(Button.m_253074_(Component.m_130674_("Button"), new Button.OnPress(){@Override public void m_93750_(@NotNull Button button) {
        }}).m_252780_(50).m_253046_(50, 50).m_252794_(200, 200).m_253136_());
    }

    private void addWidget(AbstractWidget w) {
        super.m_7787_(w);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void m_86412_(@NotNull PoseStack matrices, int mouseX, int mouseY, float delta) {
        //render the background
        this.m_7333_(matrices);
        // Background first, then the inherited widgets, then the added renders, so added renders
        // draw on top.
        super.m_86412_(matrices, mouseX, mouseY, delta);
        //render the screen_Render
        this.screen_Renders.forEach(f -> f.apply(this,matrices, mouseX, mouseY, delta));
    }

    public void add_Mouse_Move_Listner(Function3<Double, Double, Object, Object> f) {
        this.mouse_Move_Listeners.add(f);
    }


    /**
     * add a render function to the screen
     * @param f the function to add
     */
    public void add_Render(Function5<Screen_Adapter,PoseStack,Integer,Integer,Float,Object> f) {
        this.screen_Renders.add(f);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        super.m_94757_(mouseX, mouseY);
        for(Function3<Double,Double,Object,Object> f : this.mouse_Move_Listeners) {
            // Listeners run after the inherited handling. Their third argument is always null.
            f.apply(mouseX, mouseY, null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        //call the listeners
        for(Function4<Screen_Adapter,Integer,Integer,Integer,Object> f : this.key_Listeners) {
            // Every key listener runs in registration order and its return value is ignored. The
            // result comes from super alone, so a listener cannot consume a key.
            f.apply(this,keyCode, scanCode,modifiers);
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }


    /**
     * add a key press listener
     * @param f the function to add
     */
    public void add_KeyPress_Listner(Function4<Screen_Adapter,Integer,Integer,Integer,Object> f) {
        this.key_Listeners.add(f);
    }

    /**
     * add a mouse click listener
     * @param f the function to add
     */
    public void add_Mouse_Click_Listner(Function4<Screen_Adapter,Double,Double,Integer,Object> f) {
        this.mouse_Listeners.add(f);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        //call the listeners
        for(Function4<Screen_Adapter,Double,Double,Integer,Object> f : this.mouse_Listeners) {
            // Like key presses: all click listeners run first, their results are ignored, and
            // super decides the return value.
            f.apply(this,mouseX, mouseY,button);
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
