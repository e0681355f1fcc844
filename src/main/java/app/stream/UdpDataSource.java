/*
 * Turns incoming UDP datagrams, unicast or multicast, into a byte stream read through the e_2
 * contract. d binds the socket and must run before a; a hands out each received packet in pieces;
 * close releases everything and can be called again. One 2000-byte buffer and its DatagramPacket
 * are reused for every packet, with bytesRemaining tracking how much of the current packet is
 * still unread.
 */
package app.stream;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

import app.stream.e_2;
import app.stream.j_2;

public final class UdpDataSource extends e_2 {
    public Uri uri;
    /**
     * Datagrams longer than this buffer are cut to 2000 bytes by DatagramPacket, and the excess
     * bytes are lost.
     */
    public final byte[] packetBuffer;
    public final DatagramPacket packet;

    /**
     * receive blocks at most this long; a timeout arrives as a SocketTimeoutException, which a
     * wraps in UdpDataSourceException.
     */
    public final int timeoutMs = 8000;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress address;
    public InetSocketAddress socketAddress;
    public boolean opened;
    /**
     * Unread bytes of the packet now in packetBuffer; zero makes the next a call wait for a new
     * datagram.
     */
    public int bytesRemaining;
    
    public UdpDataSource() {
        super(true);
        packetBuffer = new byte[2000];
        packet = new DatagramPacket(packetBuffer, 0, 2000);
    }

    /**
     * Binds a local socket to the URI's host and port, so the URI must name a port and, for
     * unicast, a local address. For a multicast address it also joins the group. Always returns
     * -1L.
     */
    @Override
    public long d(j_2 dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.a;
        String host = this.uri.getHost();
        int port = this.uri.getPort();
        // q runs before any socket work and r only after opened is set, so a failed open skips r
        // and close later skips p.
        this.q(dataSpec);

        try {
            this.address = InetAddress.getByName(host);
            this.socketAddress = new InetSocketAddress(this.address, port);
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(this.socketAddress);
                this.multicastSocket.joinGroup(this.address);
                // Both fields point at the same object, so close only needs to close socket once
                // it has left the group.
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(this.socketAddress);
            }
        } catch (IOException e) {
            throw new UdpDataSourceException(e);
        }

        try {
            this.socket.setSoTimeout(this.timeoutMs);
        } catch (SocketException e) {
            throw new UdpDataSourceException(e);
        }

        this.opened = true;
        this.r(dataSpec);
        return -1L;
    }

    @Override
    public Uri j() {
        return this.uri;
    }

    /**
     * The group is left before the socket is closed, and a leaveGroup failure is swallowed so the
     * socket is still closed. p runs only when an open succeeded, once per open.
     */
    @Override
    public void close() {
        this.uri = null;

        if (this.multicastSocket != null) {
            try {
                this.multicastSocket.leaveGroup(this.address);
            } catch (IOException e) {
                // Ignored while closing.
            }

            this.multicastSocket = null;
        }

        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }

        this.address = null;
        this.socketAddress = null;
        this.bytesRemaining = 0;
        if (this.opened) {
            this.opened = false;
            this.p();
        }

    }

    /**
     * A single call never spans two datagrams: it returns at most what is left of the current one,
     * and waits for a new one only when none is left.
     */
    @Override
    public int a(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {
        if (readLength == 0) {
            return 0;
        } else if (this.bytesRemaining == 0) {
            // Wait for the next packet once the previous one is used up.
            try {
                this.socket.receive(this.packet);
            } catch (IOException e) {
                throw new UdpDataSourceException(e);
            }

            this.bytesRemaining = this.packet.getLength();
            // o is given the full length of each datagram once, when it arrives.
            this.o(this.bytesRemaining);
        }

        int packetLength = this.packet.getLength();
        int packetRemaining = this.bytesRemaining;
        readLength = Math.min(this.bytesRemaining, readLength);
        // Unread data starts at packetLength - bytesRemaining. For a 1316-byte packet read with
        // readLength 1000, the first call copies from 0 and leaves 316; the next copies 316 bytes
        // from offset 1000.
        System.arraycopy(this.packetBuffer, packetLength - packetRemaining, buffer, offset, readLength);
        this.bytesRemaining -= readLength;
        return readLength;
    }

    public static final class UdpDataSourceException extends IOException {
        public UdpDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
