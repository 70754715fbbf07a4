/*
 * Pairs an icon with a callback that receives the item itself; ToolbarKt draws the icon and
 * ToolbarMenuItemAction calls the callback with this same item. Equality and hashing use both
 * fields, so the same icon with a different callback object counts as a different item.
 */
package app.ui2;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * A menu action shown in the toolbar: an icon and a click callback that receives this item.
 */
public final class MenuItem {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * readers load it from this class.
     */
    public static final int ITEM_SIZE;

    private final Painter icon;
    private final Function1<MenuItem, Unit> onClick;

    static {
        ITEM_SIZE = 8;
    }

    public MenuItem(Painter icon, Function1<? super MenuItem, Unit> onClick) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.icon = icon;
        // The unchecked cast narrows Function1<? super MenuItem, Unit> to Function1<MenuItem,
        // Unit>; any callback accepting a supertype of MenuItem also accepts a MenuItem, so calls
        // through it still work.
        this.onClick = (Function1<MenuItem, Unit>) onClick;
    }

    public final Painter getIcon() {
        return icon;
    }

    public final Function1<MenuItem, Unit> getOnClick() {
        return onClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuItem)) {
            return false;
        }
        MenuItem menuItem = (MenuItem) other;
        if (!Intrinsics.areEqual(this.icon, menuItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, menuItem.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are checked non-null in the constructor, so no null guard is needed here.
        return (this.icon.hashCode() * 31) + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "MenuItem(icon=" + this.icon + ", onClick=" + this.onClick + ")";
    }
}
