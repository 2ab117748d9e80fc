// Stand-in for Youkai's Homecoming's FoodTableItem (dev.valvalia.youkaishomecoming.content.pot.table.item): a cuisine board's contents that make a finished dish.
package dev.valvalia.youkaishomecoming.content.pot.table.item;

public class FoodTableItem extends TableItem {
}
