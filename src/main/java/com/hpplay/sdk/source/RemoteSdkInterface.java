/*
 * Carries each call of RemoteSdkInterface across a process boundary over Android Binder, with an
 * abstract receiving stub and a private sending proxy. A client gets an instance from
 * RemoteSdkStub.asInterface, which hands back the in-process object when one is registered under
 * the descriptor and otherwise wraps the remote IBinder in RemoteSdkProxy. Each proxy method
 * writes the interface token and its arguments in a fixed order, then sends them under one
 * TRANSACTION_ code. The stub's onTransact checks the token, reads the arguments back in that same
 * order and calls the matching abstract method that a service subclass supplies. Callbacks cross
 * as strong binders, while data objects cross as Parcelables behind a null flag, so both sides
 * must change together.
 */
package com.hpplay.sdk.source;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.AudioFrameBean;
import com.hpplay.sdk.source.bean.DramaInfoBean;
import com.hpplay.sdk.source.bean.SinkTouchEventArea;
import com.hpplay.sdk.source.bean.VideoFrameBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * Extends IInterface so each implementation can report its binder: the stub returns itself and the
 * proxy returns the remote binder it wraps. The methods that declare RemoteException are exactly
 * those whose proxy lets a transport failure reach the caller. Each method without that clause has
 * a proxy that catches RemoteException and returns normally, or returns false or null for the
 * queries.
 */
public interface RemoteSdkInterface extends IInterface {
    /**
     * Sent as code 48 in this order: add as a 0/1 int, the typed list, app, then csResultCode. A
     * null deviceList is written as a -1 length and arrives on the stub side as null, not as an
     * empty list.
     */
    void notifyBrowseResult(boolean add, List<LelinkServiceInfo> deviceList, String app, int csResultCode) throws RemoteException;

    /**
     * Code 47 carries add as a 0/1 int followed by the typed list; the stub rebuilds the list with
     * LelinkServiceInfo.CREATOR, so each element must round-trip through that class's
     * writeToParcel and CREATOR.
     */
    void notifyDeviceList(boolean add, List<LelinkServiceInfo> deviceList) throws RemoteException;

    /**
     * The player info is flattened behind a 1/0 presence flag, so play(null) reaches the service
     * as play(null) without running any Parcelable code.
     */
    void play(LelinkPlayerInfo info) throws RemoteException;

    /**
     * The frame bytes are copied into the transaction Parcel on each call, so the payload size
     * counts against the Binder transaction buffer; a failed push is dropped inside the proxy and
     * the caller sees a normal return.
     */
    void pushAudioFrame(byte[] buffer, AudioFrameBean audioFrame);

    /**
     * Same wire layout as pushAudioFrame: the byte array first, then the VideoFrameBean behind its
     * presence flag, under code 42.
     */
    void pushVideoFrame(byte[] buffer, VideoFrameBean videoFrame);

    /**
     * Carries no arguments, only the interface token; the caller still blocks until the service
     * sends back the no-exception reply.
     */
    void reset() throws RemoteException;

    /**
     * Carries area behind a presence flag, then fixWidth as a float, then the callback as a strong
     * binder, so the service can call back into the caller's process through it.
     */
    void sendTouchEvent(SinkTouchEventArea area, float fixWidth, TouchCallback callback);

    /**
     * As with every listener setter here, the callback travels as its binder, and a null callback
     * is still sent as a null binder instead of skipping the call.
     */
    void setAdListener(AdCallback adCallback) throws RemoteException;

    /**
     * A null appId is written as a null string and read back as null; a RemoteException is dropped
     * by the proxy.
     */
    void setAppId(String appId);

    /**
     * The five strings are written and read positionally, so swapping two of them on one side
     * would pass, say, appSecret into appid with no error raised.
     */
    void setAppInfo(String uid, String appid, String appSecret, String appChannel, String appVersionCode) throws RemoteException;

    /**
     * Both flags are encoded as separate ints: setAudioEnabled(true, false) writes 1 then 0, and
     * the stub decodes each with != 0.
     */
    void setAudioEnabled(boolean use, boolean useLocal) throws RemoteException;

    void setBrowseListener(BrowseCallback browseCallback) throws RemoteException;

    void setCallbackListener(CallbackListener callbackListener);

    void setControlListener(ControlCallback controlCallback) throws RemoteException;

    void setDebugListener(DebugCallback debugCallback) throws RemoteException;

    void setDeviceListener(DeviceCallback deviceCallback) throws RemoteException;

    /**
     * infos crosses as a typed array whose elements each carry their own null flag, followed by
     * the three ints in parameter order; a null array arrives as null.
     */
    void setDramaInfo(DramaInfoBean[] infos, int allDuration, int selectsPosition, int selectsDuration);

    void setHeartbeatListener(HeartbeatCallback heartbeatCallback) throws RemoteException;

    void setLelinkListener(LelinkCallback lelinkCallback) throws RemoteException;

    /**
     * Looping is written as 1 or 0; the stub treats any non-zero int as true.
     */
    void setLooping(boolean looping) throws RemoteException;

    void setMirrorListener(MirrorCallback mirrorCallback) throws RemoteException;

    /**
     * Failures are dropped in the proxy, so the caller cannot tell whether the mode reached the
     * service.
     */
    void setMirrorMode(boolean isH5);

    void setMute(boolean mute) throws RemoteException;

    /**
     * A null options array is written as length -1 and comes back as null from createStringArray,
     * so the service must accept null as well as empty.
     */
    void setOptions(int optionID, String[] options) throws RemoteException;

    void setPlaybackListener(PlaybackCallback playbackCallback) throws RemoteException;

    void setPlayerListener(PlayerCallback playerCallback) throws RemoteException;

    void setPreviewListener(PreviewCallback previewCallback);

    void setRemoteListener(RemoteCallback remoteCallback) throws RemoteException;

    void setSdkStateListener(SdkStateCallback sdkStateCallback) throws RemoteException;

    /**
     * The callback binder is written before the list; the stub reads them in the same order
     * because Java evaluates the call's arguments left to right.
     */
    void setSearchResultListener(SearchResultCallback searchResultCallback, List<LelinkServiceInfo> list) throws RemoteException;

    void setServiceListener(ServiceCallback serviceCallback) throws RemoteException;

    void setSessionListener(SessionCallback sessionCallback) throws RemoteException;

    void setSinkListener(SinkCallback sinkCallback) throws RemoteException;

    void setSinkStateListener(SinkStateCallback sinkStateCallback) throws RemoteException;

    void setStateListener(StateCallback stateCallback) throws RemoteException;

    void setUid(String uid);

    /**
     * Order on the wire is presence flag plus info, uid, currentPosition, then liveMode as 0/1;
     * the stub relies on left-to-right argument evaluation to read them in that order.
     */
    void startCasting(LelinkServiceInfo info, String uid, int currentPosition, boolean liveMode);

    /**
     * Returns whatever string the service writes back; the proxy returns null when the transaction
     * fails, so null can mean either a missing value or a failed call.
     */
    String getConfig(int configId);

    /**
     * The list is rebuilt in the caller's process from the reply, so changes to it do not reach
     * the service; null means the service returned null or the call failed.
     */
    List<LelinkServiceInfo> getServiceList();

    /**
     * Same reply handling as getConfig: one string read after the exception header, with null on a
     * RemoteException.
     */
    String getOption(int option);

    /**
     * The proxy reports false when the transaction fails, so false does not prove the service
     * judged the device disconnected.
     */
    boolean isConnected(LelinkServiceInfo lelinkServiceInfo);

    /**
     * type is written before the service info, unlike most calls, where the Parcelable comes
     * first; both ends keep this order.
     */
    boolean isDeviceSupported(int type, LelinkServiceInfo service);

    /**
     * Unlike the other boolean queries, this one lets RemoteException reach the caller instead of
     * answering false.
     */
    boolean isPlayable(LelinkServiceInfo service) throws RemoteException;

    /**
     * Returns false on a RemoteException, the same as a negative answer from the service.
     */
    boolean isSupported(LelinkServiceInfo service);

    /**
     * The list is written before mirrorMode, so the stub must call createTypedArrayList before
     * reading the int.
     */
    void selectDevice(List<LelinkServiceInfo> devices, int mirrorMode);

    void selectService(LelinkServiceInfo lelinkServiceInfo);

    /**
     * A null info is sent as flag 0; serviceName follows the flag or the flattened object either
     * way.
     */
    void setDeviceName(LelinkServiceInfo info, String serviceName);

    void setInfoListener(InfoCallback infoCallback);

    void setLogLevel(int logLevel);

    void setSearchListener(SearchCallback searchCallback);

    /**
     * Width then height as two ints; setVideoSize(1280, 720) writes 1280 then 720 and the stub
     * passes them back in that order.
     */
    void setVideoSize(int w, int h);

    void updateServiceList(List<LelinkServiceInfo> list);

    /**
     * Propagates transport failures, so callers must handle RemoteException; a null info is sent
     * as flag 0 and delivered as null.
     */
    void connect(LelinkServiceInfo lelinkServiceInfo) throws RemoteException;

    void disconnect();

    void pause() throws RemoteException;

    void release();

    void resume();

    /**
     * The position is sent as a raw int with no range check on either side of the transport.
     */
    void seekTo(int position);

    void setResolution(int w, int h);

    /**
     * uid, currentPosition and liveMode go out in parameter order; liveMode true is sent as 1.
     */
    void startPlay(String uid, int currentPosition, boolean liveMode);

    void startScan();

    void stop();

    void stopMirror() throws RemoteException;

    void stopScan();

    /**
     * Identical wire form to play, with a presence flag and the flattened info, but under code 21
     * so the service can tell the two apart.
     */
    void updatePlayerInfo(LelinkPlayerInfo lelinkPlayerInfo) throws RemoteException;

    /**
     * Receiving end of the contract: a service subclass implements the abstract interface methods,
     * and this class turns incoming transactions into calls on them.
     */
    public static abstract class RemoteSdkStub extends Binder implements RemoteSdkInterface {
        /**
         * Each constant is the wire code for one method; the values run from 1 to 65 with no two
         * equal, so changing one breaks any peer built with the old value, and a duplicate would
         * not compile as a case label.
         */
        static final int TRANSACTION_connect = 15;
        static final int TRANSACTION_disconnect = 24;
        static final int TRANSACTION_getConfig = 50;
        static final int TRANSACTION_getOption = 46;
        static final int TRANSACTION_getServiceList = 17;
        static final int TRANSACTION_isConnected = 39;
        static final int TRANSACTION_isDeviceSupported = 29;
        static final int TRANSACTION_isPlayable = 16;
        static final int TRANSACTION_isSupported = 38;
        static final int TRANSACTION_notifyBrowseResult = 48;
        static final int TRANSACTION_notifyDeviceList = 47;
        static final int TRANSACTION_pause = 23;
        static final int TRANSACTION_play = 19;
        static final int TRANSACTION_pushAudioFrame = 41;
        static final int TRANSACTION_pushVideoFrame = 42;
        static final int TRANSACTION_release = 34;
        static final int TRANSACTION_reset = 14;
        static final int TRANSACTION_resume = 22;
        static final int TRANSACTION_seekTo = 13;
        static final int TRANSACTION_selectDevice = 65;
        static final int TRANSACTION_selectService = 59;
        static final int TRANSACTION_sendTouchEvent = 44;
        static final int TRANSACTION_setAdListener = 53;
        static final int TRANSACTION_setAppId = 35;
        static final int TRANSACTION_setAppInfo = 1;
        static final int TRANSACTION_setAudioEnabled = 12;
        static final int TRANSACTION_setBrowseListener = 32;
        static final int TRANSACTION_setCallbackListener = 58;
        static final int TRANSACTION_setControlListener = 57;
        static final int TRANSACTION_setDebugListener = 10;
        static final int TRANSACTION_setDeviceListener = 8;
        static final int TRANSACTION_setDeviceName = 62;
        static final int TRANSACTION_setDramaInfo = 55;
        static final int TRANSACTION_setHeartbeatListener = 4;
        static final int TRANSACTION_setInfoListener = 63;
        static final int TRANSACTION_setLelinkListener = 49;
        static final int TRANSACTION_setLooping = 37;
        static final int TRANSACTION_setLogLevel = 26;
        static final int TRANSACTION_setMirrorListener = 31;
        static final int TRANSACTION_setMirrorMode = 3;
        static final int TRANSACTION_setMute = 2;
        static final int TRANSACTION_setOptions = 28;
        static final int TRANSACTION_setPlaybackListener = 9;
        static final int TRANSACTION_setPlayerListener = 7;
        static final int TRANSACTION_setPreviewListener = 11;
        static final int TRANSACTION_setRemoteListener = 5;
        static final int TRANSACTION_setResolution = 64;
        static final int TRANSACTION_setSdkStateListener = 51;
        static final int TRANSACTION_setSearchListener = 52;
        static final int TRANSACTION_setSearchResultListener = 54;
        static final int TRANSACTION_setServiceListener = 45;
        static final int TRANSACTION_setSessionListener = 30;
        static final int TRANSACTION_setSinkListener = 43;
        static final int TRANSACTION_setSinkStateListener = 40;
        static final int TRANSACTION_setStateListener = 6;
        static final int TRANSACTION_setUid = 36;
        static final int TRANSACTION_setVideoSize = 61;
        static final int TRANSACTION_startCasting = 20;
        static final int TRANSACTION_startPlay = 18;
        static final int TRANSACTION_startScan = 33;
        static final int TRANSACTION_stop = 25;
        static final int TRANSACTION_stopMirror = 27;
        static final int TRANSACTION_stopScan = 56;
        static final int TRANSACTION_updatePlayerInfo = 21;
        static final int TRANSACTION_updateServiceList = 60;

        /**
         * Registers this object under the descriptor so that queryLocalInterface in the same
         * process returns it directly and skips parceling.
         */
        public RemoteSdkStub() {
            // The descriptor literal is what both ends compare, so it stays fixed even though the
            // Java interface has a different name.
            this.attachInterface(this, "com.hpplay.sdk.source.SDKInterface");
        }

        /**
         * Returns the local object when the binder lives in this process and was registered by the
         * constructor, otherwise wraps the binder in a new proxy on each call.
         */
        public static RemoteSdkInterface asInterface(IBinder obj) {
            // A null binder, for example from a service that is not bound, yields null rather than
            // a proxy around nothing.
            if (obj == null) {
                return null;
            } else {
                // Non-null only when this binder was created in the current process under the same
                // descriptor.
                IInterface iin = obj.queryLocalInterface("com.hpplay.sdk.source.SDKInterface");
                // The instanceof check keeps a local object registered under this descriptor but
                // of another type from being cast; such a binder is wrapped in a proxy instead.
                return (iin != null && iin instanceof RemoteSdkInterface ? (RemoteSdkInterface) iin : new RemoteSdkProxy(obj));
            }
        }

        /**
         * The stub is itself the Binder, so it returns itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a Binder thread of the service's process; each case checks the token, decodes
         * arguments in the proxy's write order, calls the implementation and writes the reply
         * header and any result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Case order does not matter in Java; the default arm placed first still runs only
            // when no case label matches the code.
            switch (code) {
                default:
                    // Unknown codes go to Binder's own handling, which covers the framework's
                    // reserved codes and otherwise reports the transaction as not handled.
                    return super.onTransact(code, data, reply, flags);
                case TRANSACTION_setAppInfo:
                    // Throws SecurityException when the caller's token differs from the
                    // descriptor, before any argument is read.
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Java evaluates the five readString calls left to right, matching the proxy's
                    // write order uid, appid, appSecret, appChannel, appVersionCode.
                    this.setAppInfo(data.readString(), data.readString(), data.readString(), data.readString(), data.readString());
                    // A void call still writes the no-exception header, which the proxy's
                    // readException consumes before returning.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMute:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Booleans cross as ints; 1 decodes to true, and so would any other non-zero
                    // value.
                    this.setMute(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMirrorMode:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setMirrorMode(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setHeartbeatListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The callback binder may belong to another process; the callback stub's
                    // asInterface turns it into a usable HeartbeatCallback for the service.
                    this.setHeartbeatListener(HeartbeatCallback.HeartbeatCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setRemoteListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setRemoteListener(RemoteCallback.RemoteCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setStateListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setStateListener(StateCallback.StateCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPlayerListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setPlayerListener(PlayerCallback.PlayerCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDeviceListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setDeviceListener(DeviceCallback.DeviceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPlaybackListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setPlaybackListener(PlaybackCallback.PlaybackCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDebugListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setDebugListener(DebugCallback.DebugCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPreviewListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setPreviewListener(PreviewCallback.PreviewCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAudioEnabled:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Two ints are read in order, use first, then useLocal.
                    this.setAudioEnabled(data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_seekTo:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The int is passed through as is; range checks, if any, belong to the
                    // implementation.
                    this.seekTo(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reset:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_connect:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Reads the presence flag first; only a non-zero flag makes CREATOR consume
                    // the object's fields, so a 0 leaves the parcel at the next argument.
                    this.connect(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPlayable:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The service's answer is computed before the reply is written, so an
                    // exception thrown by isPlayable leaves no result int in the reply.
                    boolean _result = this.isPlayable(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // Booleans go back as 1 or 0, and the proxy reads them with != 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_getServiceList:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    List<LelinkServiceInfo> _result1 = this.getServiceList();
                    reply.writeNoException();
                    // A null list is written as length -1, which the proxy's createTypedArrayList
                    // turns back into null.
                    reply.writeTypedList(_result1);
                    return true;
                case TRANSACTION_startPlay:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // uid, then currentPosition, then liveMode, the same order that startPlay
                    // writes them.
                    this.startPlay(data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_play:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Same presence-flag decoding as connect, but with LelinkPlayerInfo.CREATOR,
                    // so the flag and the object type must agree with the proxy's play method.
                    this.play(data.readInt() != 0 ? LelinkPlayerInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startCasting:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The flag and info come first, then uid, position and liveMode; all four
                    // reads run before startCasting is entered.
                    this.startCasting(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updatePlayerInfo:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Decoded exactly like play; only the transaction code distinguishes the two.
                    this.updatePlayerInfo(data.readInt() != 0 ? LelinkPlayerInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_resume:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.resume();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pause:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.pause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disconnect:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLogLevel:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The level int reaches the implementation unchanged.
                    this.setLogLevel(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopMirror:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.stopMirror();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setOptions:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The option id is read first; createStringArray returns null for a -1 length.
                    this.setOptions(data.readInt(), data.createStringArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isDeviceSupported:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // type is read before the presence flag, matching the proxy, which writes type
                    // first.
                    boolean _result2 = this.isDeviceSupported(data.readInt(), data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The boolean answer follows the no-exception header, the only layout
                    // readException then readInt accepts on the proxy side.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case TRANSACTION_setSessionListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // A null callback from the proxy arrives here as a null binder.
                    this.setSessionListener(SessionCallback.SessionCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMirrorListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setMirrorListener(MirrorCallback.MirrorCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setBrowseListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setBrowseListener(BrowseCallback.BrowseCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_startScan:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.startScan();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_release:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.release();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAppId:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setAppId(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setUid:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setUid(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLooping:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Looping flag decoded from one int.
                    this.setLooping(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isSupported:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // A null service info on the proxy side arrives here as null.
                    boolean _result3 = this.isSupported(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;
                case TRANSACTION_isConnected:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    boolean _result4 = this.isConnected(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case TRANSACTION_setSinkStateListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setSinkStateListener(SinkStateCallback.SinkStateCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pushAudioFrame:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The byte array is read before the frame's presence flag; createByteArray
                    // returns null when the proxy wrote a null buffer.
                    this.pushAudioFrame(data.createByteArray(), data.readInt() != 0 ? AudioFrameBean.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pushVideoFrame:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Same layout as the audio case, with VideoFrameBean.CREATOR building the
                    // frame object.
                    this.pushVideoFrame(data.createByteArray(), data.readInt() != 0 ? VideoFrameBean.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSinkListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setSinkListener(SinkCallback.SinkCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sendTouchEvent:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Three arguments of three kinds: a flagged Parcelable, a float and a binder,
                    // read in exactly that order.
                    this.sendTouchEvent(data.readInt() != 0 ? SinkTouchEventArea.CREATOR.createFromParcel(data) : null, data.readFloat(), TouchCallback.TouchCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setServiceListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setServiceListener(ServiceCallback.ServiceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getOption:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The option key is read and the result string written after the header; a
                    // null result is written as a null string.
                    String _result5 = this.getOption(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result5);
                    return true;
                case TRANSACTION_notifyDeviceList:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // add comes first as an int, then the typed list rebuilt with
                    // LelinkServiceInfo.CREATOR.
                    this.notifyDeviceList(data.readInt() != 0, data.createTypedArrayList(LelinkServiceInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyBrowseResult:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Four reads in order: add flag, list, app string, csResultCode.
                    this.notifyBrowseResult(data.readInt() != 0, data.createTypedArrayList(LelinkServiceInfo.CREATOR), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLelinkListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setLelinkListener(LelinkCallback.LelinkCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getConfig:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Mirrors getOption with its own code and implementation.
                    String _result6 = this.getConfig(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result6);
                    return true;
                case TRANSACTION_setSdkStateListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setSdkStateListener(SdkStateCallback.SdkStateCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSearchListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setSearchListener(SearchCallback.SearchCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAdListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setAdListener(AdCallback.AdCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setSearchResultListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Binder first, list second, in the order the proxy writes them.
                    this.setSearchResultListener(SearchResultCallback.SearchResultCallbackStub.asInterface(data.readStrongBinder()), data.createTypedArrayList(LelinkServiceInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDramaInfo:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The typed array is rebuilt first, then allDuration, selectsPosition and
                    // selectsDuration in that order.
                    this.setDramaInfo(data.createTypedArray(DramaInfoBean.CREATOR), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopScan:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.stopScan();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setControlListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setControlListener(ControlCallback.ControlCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setCallbackListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setCallbackListener(CallbackListener.CallbackListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_selectService:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // A zero flag passes null to selectService without touching CREATOR.
                    this.selectService(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateServiceList:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The whole list is rebuilt in this process before updateServiceList runs, so
                    // the implementation receives an independent copy.
                    this.updateServiceList(data.createTypedArrayList(LelinkServiceInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setVideoSize:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Width then height, as the proxy writes them.
                    this.setVideoSize(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDeviceName:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The flagged service info is read before the name string.
                    this.setDeviceName(data.readInt() != 0 ? LelinkServiceInfo.CREATOR.createFromParcel(data) : null, data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setInfoListener:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    this.setInfoListener(InfoCallback.InfoCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setResolution:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // Two ints in order w, h, the same layout as setVideoSize under a different
                    // code.
                    this.setResolution(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_selectDevice:
                    data.enforceInterface("com.hpplay.sdk.source.SDKInterface");
                    // The list is read before mirrorMode; reversing these reads would misparse the
                    // list length.
                    this.selectDevice(data.createTypedArrayList(LelinkServiceInfo.CREATOR), data.readInt());
                    reply.writeNoException();
                    return true;
                // Framework code asking which interface this binder implements; answered with the
                // descriptor and no token check, since the query carries none.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.hpplay.sdk.source.SDKInterface");
                    return true;

            }
        }

        /**
         * Sending end used when the service lives in another process; each method is a synchronous
         * transaction that blocks the calling thread until the service replies.
         */
        private static class RemoteSdkProxy implements RemoteSdkInterface {
            /**
             * The binder of the service process; all calls go through it and asBinder hands it
             * out.
             */
            private IBinder remote;

            /**
             * Built only by asInterface, after a local lookup under the descriptor has failed.
             */
            RemoteSdkProxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the proxy, so callers can link death
             * notifications or pass it on.
             */
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Common pattern for every method below: obtain two pooled parcels, write the token
             * and arguments, transact with flags 0 so the call waits for a reply, let
             * readException rethrow any exception reported by the service, and recycle both
             * parcels in finally.
             */
            public void setAppInfo(String uid, String appid, String appSecret, String appChannel, String appVersionCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // Must be written first because the stub's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeString(uid);
                    _data.writeString(appid);
                    _data.writeString(appSecret);
                    _data.writeString(appChannel);
                    _data.writeString(appVersionCode);
                    // Flags 0 means a two-way call; the stub's reply is needed here because
                    // readException expects at least the exception header.
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setAppInfo, _data, _reply, 0);
                    // Rethrows an exception the service reported in the reply; if the reply only
                    // holds the no-exception header, it returns normally.
                    _reply.readException();
                } finally {
                    // Recycles both parcels whether the call succeeded or threw, returning them to
                    // the pool; neither may be touched afterward.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setMute(boolean mute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // true is written as 1 and false as 0, matching the stub's != 0 decoding.
                    _data.writeInt(mute ? 1 : 0);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setMute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Swallows RemoteException, including a dead service, so the caller continues as if
             * the call succeeded; unchecked exceptions from readException still propagate.
             */
            public void setMirrorMode(boolean isH5) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // isH5 goes out as 1 or 0.
                    _data.writeInt(isH5 ? 1 : 0);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setMirrorMode, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Propagates transport failures; the callback is sent as its binder so the service can
             * call back into this process.
             */
            public void setHeartbeatListener(HeartbeatCallback heartbeatCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // A null listener is written as a null binder, so the service receives an
                    // explicit null instead of no call.
                    _data.writeStrongBinder(heartbeatCallback != null ? heartbeatCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setHeartbeatListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same strong-binder pattern as setHeartbeatListener under code 5.
             */
            public void setRemoteListener(RemoteCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setRemoteListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Listener registration under code 6; a RemoteException reaches the caller.
             */
            public void setStateListener(StateCallback stateCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(stateCallback != null ? stateCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setStateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the PlayerCallback binder under code 7; the remote side rebuilds it with
             * PlayerCallbackStub.asInterface.
             */
            public void setPlayerListener(PlayerCallback playerCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(playerCallback != null ? playerCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setPlayerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the DeviceCallback binder under code 8.
             */
            public void setDeviceListener(DeviceCallback deviceCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(deviceCallback != null ? deviceCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setDeviceListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the PlaybackCallback binder under code 9.
             */
            public void setPlaybackListener(PlaybackCallback playbackCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(playbackCallback != null ? playbackCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setPlaybackListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the DebugCallback binder under code 10.
             */
            public void setDebugListener(DebugCallback debugCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(debugCallback != null ? debugCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setDebugListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Unlike the other listener setters above it, a failed transaction is swallowed here
             * instead of thrown.
             */
            public void setPreviewListener(PreviewCallback previewCallback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(previewCallback != null ? previewCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setPreviewListener, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * use is written before useLocal; the stub reads them back in the same order.
             */
            public void setAudioEnabled(boolean use, boolean useLocal) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(use ? 1 : 0);
                    _data.writeInt(useLocal ? 1 : 0);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setAudioEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * A failed seek is dropped silently; the position int is sent unchanged.
             */
            public void seekTo(int position) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(position);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Carries only the token; the caller still waits for the reply header.
             */
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_reset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The presence flag tells the stub whether an object follows: connect(null) writes
             * just 0, while a non-null info writes 1 and then its fields.
             */
            public void connect(LelinkServiceInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        // Flags 0 asks writeToParcel for a plain write, not a return-value write.
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Reads the answer only after readException succeeds, and before finally recycles the
             * reply, which would make the reply unreadable.
             */
            public boolean isPlayable(LelinkServiceInfo service) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (service != null) {
                        _data.writeInt(1);
                        service.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_isPlayable, _data, _reply, 0);
                    _reply.readException();
                    // The stub writes 1 or 0; any non-zero value is taken as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Returns null on RemoteException; the raw List type holds the ArrayList that
             * createTypedArrayList builds.
             */
            public List<LelinkServiceInfo> getServiceList() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_getServiceList, _data, _reply, 0);
                    _reply.readException();
                    // A -1 length written for a null list on the service side yields null here.
                    _result = _reply.createTypedArrayList(LelinkServiceInfo.CREATOR);
                } catch (RemoteException ignored) {
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Failures are dropped; the three arguments go out in parameter order.
             */
            public void startPlay(String uid, int currentPosition, boolean liveMode) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeString(uid);
                    _data.writeInt(currentPosition);
                    _data.writeInt(liveMode ? 1 : 0);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_startPlay, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same presence-flag layout as connect, with a LelinkPlayerInfo, under code 19.
             */
            public void play(LelinkPlayerInfo playerInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (playerInfo != null) {
                        _data.writeInt(1);
                        playerInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_play, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The flagged service info precedes the three plain values, so the stub decodes it
             * first.
             */
            public void startCasting(LelinkServiceInfo info, String uid, int currentPosition, boolean liveMode) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeString(uid);
                    _data.writeInt(currentPosition);
                    _data.writeInt(liveMode ? 1 : 0);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_startCasting, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same layout as play under code 21; transport failures propagate.
             */
            public void updatePlayerInfo(LelinkPlayerInfo playerInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (playerInfo != null) {
                        _data.writeInt(1);
                        playerInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_updatePlayerInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Resume failures are swallowed; the caller gets no sign that the service is gone.
             */
            public void resume() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_resume, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Unlike resume, a failed pause surfaces as RemoteException.
             */
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Swallows RemoteException, so disconnecting from a dead service returns normally.
             */
            public void disconnect() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Swallows RemoteException like disconnect.
             */
            public void stop() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The level int is sent unchanged; failures are dropped.
             */
            public void setLogLevel(int logLevel) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(logLevel);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setLogLevel, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Token-only call under code 27 whose failure reaches the caller.
             */
            public void stopMirror() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_stopMirror, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * optionID goes first, then the array; a null array is written as length -1.
             */
            public void setOptions(int optionID, String[] options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(optionID);
                    _data.writeStringArray(options);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setOptions, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Returns false both when the service answers false and when the transaction fails.
             */
            public boolean isDeviceSupported(int type, LelinkServiceInfo info) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // type precedes the service info here, the reverse of the argument order used
                    // by other flagged calls.
                    _data.writeInt(type);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_isDeviceSupported, _data, _reply, 0);
                    _reply.readException();
                    // Read inside try so the value is taken before the reply parcel is recycled.
                    _result = _reply.readInt() != 0;
                } catch (RemoteException ignored) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the SessionCallback binder under code 30; failures propagate.
             */
            public void setSessionListener(SessionCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setSessionListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the MirrorCallback binder under code 31.
             */
            public void setMirrorListener(MirrorCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setMirrorListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the BrowseCallback binder under code 32.
             */
            public void setBrowseListener(BrowseCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setBrowseListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Token-only call; a RemoteException is dropped.
             */
            public void startScan() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_startScan, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Swallows RemoteException, so release also completes quietly against a service that
             * has already died.
             */
            public void release() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * appId may be null; it is sent as a null string.
             */
            public void setAppId(String appId) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeString(appId);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setAppId, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same form as setAppId under code 36.
             */
            public void setUid(String uid) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeString(uid);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setUid, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Looping flag as 1 or 0; failures propagate.
             */
            public void setLooping(boolean looping) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(looping ? 1 : 0);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setLooping, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * False on RemoteException, the same value as a negative answer.
             */
            public boolean isSupported(LelinkServiceInfo serviceInfo) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (serviceInfo != null) {
                        _data.writeInt(1);
                        serviceInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_isSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } catch (RemoteException ignored) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same flagged-argument and boolean-reply handling as isSupported, under code 39.
             */
            public boolean isConnected(LelinkServiceInfo serviceInfo) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (serviceInfo != null) {
                        _data.writeInt(1);
                        serviceInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_isConnected, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } catch (RemoteException ignored) {
                    _result = false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the SinkStateCallback binder under code 40.
             */
            public void setSinkStateListener(SinkStateCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setSinkStateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The whole buffer is copied into the parcel on each call; large frames enlarge the
             * transaction accordingly.
             */
            public void pushAudioFrame(byte[] buffer, AudioFrameBean audioFrame) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // A null buffer is written as length -1 and the stub reads it back as null.
                    _data.writeByteArray(buffer);
                    if (audioFrame != null) {
                        _data.writeInt(1);
                        audioFrame.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_pushAudioFrame, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Video counterpart of pushAudioFrame under code 42; failures are dropped.
             */
            public void pushVideoFrame(byte[] buffer, VideoFrameBean videoFrame) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeByteArray(buffer);
                    if (videoFrame != null) {
                        _data.writeInt(1);
                        videoFrame.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_pushVideoFrame, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the SinkCallback binder under code 43.
             */
            public void setSinkListener(SinkCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setSinkListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Failures are swallowed, so a touch event that never arrives gives no error here.
             */
            public void sendTouchEvent(SinkTouchEventArea area, float fixWidth, TouchCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (area != null) {
                        _data.writeInt(1);
                        area.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // The float sits between the flagged area and the callback binder, matching
                    // the stub's readFloat position.
                    _data.writeFloat(fixWidth);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_sendTouchEvent, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the ServiceCallback binder under code 45.
             */
            public void setServiceListener(ServiceCallback serviceCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(serviceCallback != null ? serviceCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setServiceListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Null on RemoteException; otherwise the string after the reply header, which may
             * itself be null.
             */
            public String getOption(int key) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(key);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_getOption, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (RemoteException ignored) {
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The add flag precedes the list; a RemoteException reaches the caller.
             */
            public void notifyDeviceList(boolean add, List<LelinkServiceInfo> deviceList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(add ? 1 : 0);
                    _data.writeTypedList(deviceList);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_notifyDeviceList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Four values in fixed order; the stub reads add, list, app, csResultCode in the same
             * sequence.
             */
            public void notifyBrowseResult(boolean add, List<LelinkServiceInfo> deviceList, String app, int csResultCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(add ? 1 : 0);
                    _data.writeTypedList(deviceList);
                    _data.writeString(app);
                    _data.writeInt(csResultCode);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_notifyBrowseResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the LelinkCallback binder under code 49.
             */
            public void setLelinkListener(LelinkCallback lelinkCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(lelinkCallback != null ? lelinkCallback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setLelinkListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same shape as getOption under code 50; null on failure.
             */
            public String getConfig(int id) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(id);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_getConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (RemoteException ignored) {
                    _result = null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the SdkStateCallback binder under code 51.
             */
            public void setSdkStateListener(SdkStateCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setSdkStateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Swallows failures, unlike most listener setters, which throw.
             */
            public void setSearchListener(SearchCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null?callback.asBinder():null);
                    // The unqualified constant resolves through the enclosing RemoteSdkStub and
                    // has the same value, 52, as the qualified form.
                    this.remote.transact(TRANSACTION_setSearchListener, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the AdCallback binder under code 53; failures propagate.
             */
            public void setAdListener(AdCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setAdListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Binder first, then the list, under code 54.
             */
            public void setSearchResultListener(SearchResultCallback callback, List<LelinkServiceInfo> deviceList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // A null deviceList is written as length -1 and arrives as null.
                    _data.writeTypedList(deviceList);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setSearchResultListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Failures are dropped; the array is written before the three ints.
             */
            public void setDramaInfo(DramaInfoBean[] infos, int allDuration, int selectsPosition, int selectsDuration) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // Writes the length, then each element with its own null flag; a null array
                    // becomes length -1.
                    _data.writeTypedArray(infos, 0);
                    _data.writeInt(allDuration);
                    _data.writeInt(selectsPosition);
                    _data.writeInt(selectsDuration);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setDramaInfo, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Token-only call under code 56; failures are dropped.
             */
            public void stopScan() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    this.remote.transact(RemoteSdkStub.TRANSACTION_stopScan, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the ControlCallback binder under code 57; failures propagate.
             */
            public void setControlListener(ControlCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setControlListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the CallbackListener binder; a RemoteException is dropped.
             */
            public void setCallbackListener(CallbackListener listener) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setCallbackListener, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Flagged service info under code 59; failures are dropped.
             */
            public void selectService(LelinkServiceInfo info) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(RemoteSdkStub.TRANSACTION_selectService, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The list is copied element by element into the parcel; null is sent as length -1.
             */
            public void updateServiceList(List<LelinkServiceInfo> list) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeTypedList(list);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_updateServiceList, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Width then height, 0 or negative values included, with no checks here.
             */
            public void setVideoSize(int w, int h) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(w);
                    _data.writeInt(h);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setVideoSize, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The flag and object come before serviceName, which is sent even when info is null.
             */
            public void setDeviceName(LelinkServiceInfo info, String serviceName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeString(serviceName);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setDeviceName, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Sends the InfoCallback binder; failures are dropped.
             */
            public void setInfoListener(InfoCallback callback) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setInfoListener, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same two-int layout as setVideoSize but under code 64, so the stub routes it to
             * setResolution.
             */
            public void setResolution(int w, int h) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    _data.writeInt(w);
                    _data.writeInt(h);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_setResolution, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The list goes before mirrorMode, and the stub must read them in that order.
             */
            public void selectDevice(List<LelinkServiceInfo> devices, int mirrorMode) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.hpplay.sdk.source.SDKInterface");
                    // A null devices list is written as length -1 and delivered to selectDevice as
                    // null.
                    _data.writeTypedList(devices);
                    _data.writeInt(mirrorMode);
                    this.remote.transact(RemoteSdkStub.TRANSACTION_selectDevice, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException ignored) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
