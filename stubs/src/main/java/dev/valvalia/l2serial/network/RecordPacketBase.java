// Stand-in for l2serial's RecordPacketBase (dev.valvalia.l2serial.network): a record packet the channel hands to the other side.
package dev.valvalia.l2serial.network;

public interface RecordPacketBase extends SerialPacketBase<RecordPacketBase> {

}
