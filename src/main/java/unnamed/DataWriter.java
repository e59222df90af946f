/*
 * Builds one outgoing packet. open creates a PacketBuffer for a code, the write methods append
 * values to that buffer's output, and flush hands the buffer to the NetworkManager instance and
 * then closes it. Calls must follow that order, because stream is null until open runs.
 */
package unnamed;

import java.io.IOException;

public class DataWriter
{
    public PacketBuffer stream;
    private PacketListener sender;

    public DataWriter()
    {
        sender = NetworkManager.getInstance();
    }

    /**
     * An IOException is printed and dropped, and the packet carries on without this value.
     */
    public final void writeInt(int data)
    {
        try
        {
            stream.getOutput().writeInt(data);
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
    }

    public final void writeByte(int data)
    {

        try
        {
            stream.getOutput().writeByte(data);
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
    }

    public final void writeShort(int data)
    {
        try
        {
            stream.getOutput().writeShort(data);
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
    }

    public final void writeUTF(String data)
    {
        try
        {
            stream.getOutput().writeUTF(data);
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
    }

    public final void flush()
    {
        sender.handle(stream);
        stream.close();
    }

    public final void open(byte code)
    {
        stream = new PacketBuffer(code);
    }

}
