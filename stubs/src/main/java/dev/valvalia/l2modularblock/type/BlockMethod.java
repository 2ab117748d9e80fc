// Stand-in for l2modularblock's BlockMethod (dev.valvalia.l2modularblock.type): a piece of block behaviour a DelegateBlock is built from.
package dev.valvalia.l2modularblock.type;

public interface BlockMethod {

}
