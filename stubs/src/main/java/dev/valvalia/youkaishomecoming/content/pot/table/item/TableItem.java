// Stand-in for Youkai's Homecoming's TableItem (dev.valvalia.youkaishomecoming.content.pot.table.item): what a cuisine board's contents make.
package dev.valvalia.youkaishomecoming.content.pot.table.item;

public class TableItem {
}
