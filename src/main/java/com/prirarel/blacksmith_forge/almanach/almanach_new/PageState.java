/*
 * Holds the mutable state of the almanac screen: the page being shown, the grids used for
 * hit-testing, a dirty flag and the data behind the current tooltip. viewRecipe moves to a special
 * recipe page numbered -1 and remembers the page to return to, which the click handler in
 * PlayerInteraction restores on the next click. Polymorphic_Data is a tagged holder whose dataType
 * says which of its fields is meaningful.
 */
package com.prirarel.blacksmith_forge.almanach.almanach_new;

import com.prirarel.blacksmith_forge.base.Example_Materials;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PageState {
    public final Polymorphic_Data tooltip_info = new Polymorphic_Data();
    /**
     * Normal pages run from 0 to page_count - 1, and -1 marks the recipe page opened by
     * viewRecipe.
     */
    public int current_page = 0;
    public Grid grid;
    public Grid navbar_icons;
    public Grid navbar_texts;
    public boolean dirty = true;
    //Special page where we can see recipe results.
    public List<ItemStack> recipe;
    /**
     * Package-private so the click handler can read it when it leaves the recipe page.
     */
    int backPage =0;
    /**
     * Used to wrap the next-page button, so page 5 advances to (5 + 1) % 6 = 0.
     */
    public static final int page_count = 6;

    public void viewRecipe(List<ItemStack> recipe) {
        this.recipe = recipe;
        // Recorded before current_page is overwritten, otherwise the previous page would be lost.
        this.backPage =current_page;
        this.current_page = -1;
        this.dirty = true;
    }

    public static class Polymorphic_Data{

        public int x;
        public int y;
        public Example_Materials material;
        public String string;
        public Item item;
        public ItemStack itemStack;
        public List<ItemStack> list;
        public DataType dataType = DataType.NULL;

        public enum DataType{
            BASE_MATERIAL,
            ITEM,
            LIST,
            STRING,
            ITEMSTACK,
            NULL
        }

        /**
         * Another Polymorphic_Data is copied field by field, including x, y and the tag. For any
         * other type only the matching field and the tag change, and the remaining fields keep
         * stale values, so readers must check dataType first. Null or an unrecognised type sets
         * the tag to NULL and leaves every field untouched.
         */
        public void set(Object o) {
            if (o instanceof Polymorphic_Data p) {
                this.x = p.x;
                this.y = p.y;
                this.material = p.material;
                this.string = p.string;
                this.item = p.item;
                this.itemStack = p.itemStack;
                this.list = p.list;
                this.dataType = p.dataType;
            } else if (o instanceof Example_Materials) {
                this.material = (Example_Materials) o;
                this.dataType = DataType.BASE_MATERIAL;
            } else if (o instanceof Item) {
                this.item = (Item) o;
                this.dataType = DataType.ITEM;
            } else if (o instanceof List) {
                // The cast is unchecked, so the element type of the list is never verified here.
                this.list = (List<ItemStack>) o;
                this.dataType = DataType.LIST;
            }else if(o instanceof String){
                this.string = (String) o;
                this.dataType = DataType.STRING;
            }else if(o instanceof ItemStack){
                this.itemStack = (ItemStack) o;
                this.dataType = DataType.ITEMSTACK;
            }else {
                this.dataType = DataType.NULL;
            }
        }
    }
}
