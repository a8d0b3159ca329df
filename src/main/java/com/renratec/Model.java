package com.renratec;

/*This is the model class, we use it as a setter and getter component
 * for our database component
 */


public class Model {

    /**
     * One row of the alkaline table: id_main and id_sub together identify an item, and
     * main_category gives the list title.
     */
    int id_main;
    int id_sub;
    String main_category;
    String sub_category;
    // 1 when the item is in the cart
    int fav;
    // text colour of the list item
    int textColor;
    // this is the colour of the list item
    int color;
    // whether the item is checked in the list
    private boolean selected;
    private boolean expselected;

    /**
     * The cart_* fields are kept apart from textColor, color and selected, so the list and the
     * cart hold separate selection state.
     */
    int cart_textColor;
    int cart_color;
    private boolean cart_selected;
    private boolean cart_expselected;

    public int getCart_textColor() {
        return cart_textColor;
    }

    public void setCart_textColor(int cart_textColor) {
        this.cart_textColor = cart_textColor;
    }

    public int getCart_color() {
        return cart_color;
    }

    public void setCart_color(int cart_color) {
        this.cart_color = cart_color;
    }

    public boolean isCart_selected() {
        return cart_selected;
    }

    public void setCart_selected(boolean cart_selected) {
        this.cart_selected = cart_selected;
    }

    public boolean isCart_expselected() {
        return cart_expselected;
    }

    public void setCart_expselected(boolean cart_expselected) {
        this.cart_expselected = cart_expselected;
    }

    public Model() {

    }

    /**
     * View fields stay at their defaults, colours 0 and not selected, until a screen sets them.
     */
    public Model(int main_id, int sub_id, String main_cat, String sub_cat, int fav) {

        id_main = main_id;
        id_sub = sub_id;
        main_category = main_cat;
        sub_category = sub_cat;
        this.fav = fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getFav() {
        return fav;
    }

    public int getId_main() {
        return id_main;
    }

    public void setId_main(int id_main) {
        this.id_main = id_main;
    }

    public int getId_sub() {
        return id_sub;
    }

    public void setId_sub(int id_sub) {
        this.id_sub = id_sub;
    }


    public String getMain_category() {
        return main_category;
    }

    public void setMain_category(String main_category) {
        this.main_category = main_category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpselected() {
        return expselected;
    }

    public void setExpselected(boolean expselected) {

        this.expselected = expselected;
    }

}
