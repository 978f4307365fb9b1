package app_messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Pushtoken {
	private Pushtoken() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static final class RegPushTokenReq extends GeneratedMessageLite<RegPushTokenReq, RegPushTokenReq.Builder> implements
			RegPushTokenReqOrBuilder {
		public static final int DEVICEID_FIELD_NUMBER = 1;
		public static final int PLATFORM_FIELD_NUMBER = 2;
		public static final int PUSHCHANNEL_FIELD_NUMBER = 3;
		public static final int PUSHTOKEN_FIELD_NUMBER = 4;
		public static final int PACKAGENAME_FIELD_NUMBER = 5;
		private static final RegPushTokenReq DEFAULT_INSTANCE;
		private static volatile Parser<RegPushTokenReq> PARSER;
		private String deviceId_;
		private int platform_;
		private int pushChannel_;
		private String pushToken_;
		private String packageName_;

		private RegPushTokenReq() {
			this.deviceId_ = "";
			this.pushToken_ = "";
			this.packageName_ = "";
		}

		public static RegPushTokenReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<RegPushTokenReq> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		public static Builder newBuilder() {
			return (RegPushTokenReq.Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(RegPushTokenReq prototype) {
			return (RegPushTokenReq.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static RegPushTokenReq parseDelimitedFrom(InputStream input) throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static RegPushTokenReq parseDelimitedFrom(InputStream input,
		                                                 ExtensionRegistryLite extensionRegistry) throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static RegPushTokenReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static RegPushTokenReq parseFrom(ByteBuffer data,
		                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static RegPushTokenReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static RegPushTokenReq parseFrom(ByteString data,
		                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static RegPushTokenReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static RegPushTokenReq parseFrom(byte[] data,
		                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static RegPushTokenReq parseFrom(InputStream input) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}

		public static RegPushTokenReq parseFrom(InputStream input,
		                                        ExtensionRegistryLite extensionRegistry) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static RegPushTokenReq parseFrom(CodedInputStream input) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}

		public static RegPushTokenReq parseFrom(CodedInputStream input,
		                                        ExtensionRegistryLite extensionRegistry) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public String getDeviceId() {
			return this.deviceId_;
		}

		public ByteString getDeviceIdBytes() {
			return ByteString.copyFromUtf8(this.deviceId_);
		}

		private void setDeviceId(String value) {
			 value.getClass();
			this.deviceId_ = value;
		}

		private void clearDeviceId() {
			this.deviceId_ = getDefaultInstance().getDeviceId();
		}

		private void setDeviceIdBytes(ByteString value) {
			 AbstractMessageLite.checkByteStringIsUtf8(value);
			this.deviceId_ = value.toStringUtf8();
		}

		public int getPlatformValue() {
			return this.platform_;
		}

		public Platform getPlatform() {
			Platform result = Platform.forNumber(this.platform_);
			return result == null ? Platform.UNRECOGNIZED : result;
		}

		private void setPlatformValue(int value) {
			this.platform_ = value;
		}

		private void setPlatform(Platform value) {
			 this.platform_ = value.getNumber();
		}

		private void clearPlatform() {
			this.platform_ = 0;
		}

		public int getPushChannelValue() {
			return this.pushChannel_;
		}

		public PushChannel getPushChannel() {
			PushChannel result = PushChannel.forNumber(this.pushChannel_);
			return result == null ? PushChannel.UNRECOGNIZED : result;
		}

		private void setPushChannelValue(int value) {
			this.pushChannel_ = value;
		}

		private void setPushChannel(PushChannel value) {
			 this.pushChannel_ = value.getNumber();
		}

		private void clearPushChannel() {
			this.pushChannel_ = 0;
		}

		public String getPushToken() {
			return this.pushToken_;
		}

		public ByteString getPushTokenBytes() {
			return ByteString.copyFromUtf8(this.pushToken_);
		}

		private void setPushToken(String value) {
			 value.getClass();
			this.pushToken_ = value;
		}

		private void clearPushToken() {
			this.pushToken_ = getDefaultInstance().getPushToken();
		}

		private void setPushTokenBytes(ByteString value) {
			 AbstractMessageLite.checkByteStringIsUtf8(value);
			this.pushToken_ = value.toStringUtf8();
		}

		public String getPackageName() {
			return this.packageName_;
		}

		public ByteString getPackageNameBytes() {
			return ByteString.copyFromUtf8(this.packageName_);
		}

		private void setPackageName(String value) {
			 value.getClass();
			this.packageName_ = value;
		}

		private void clearPackageName() {
			this.packageName_ = getDefaultInstance().getPackageName();
		}

		private void setPackageNameBytes(ByteString value) {
			 AbstractMessageLite.checkByteStringIsUtf8(value);
			this.packageName_ = value.toStringUtf8();
		}

		@Override
		protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new RegPushTokenReq();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = {
							"deviceId_",
							"platform_",
							"pushChannel_",
							"pushToken_",
							"packageName_",
					};
					String info =
							"\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\f\u0003\f\u0004\u0208\u0005" +
									"\u0208";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser<RegPushTokenReq> parser = PARSER;
					if (parser == null) {
						synchronized (RegPushTokenReq.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new DefaultInstanceBasedParser<RegPushTokenReq>(
										DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}
					return parser;
				}
				case GET_MEMOIZED_IS_INITIALIZED: {
					return (byte) 1;
				}
				case SET_MEMOIZED_IS_INITIALIZED: {
					return null;
				}
			}
			throw new UnsupportedOperationException();
		}

		static {
			DEFAULT_INSTANCE = new RegPushTokenReq();
			GeneratedMessageLite.registerDefaultInstance(RegPushTokenReq.class, DEFAULT_INSTANCE);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<RegPushTokenReq, Builder> implements RegPushTokenReqOrBuilder {
			private Builder() {
				super(RegPushTokenReq.DEFAULT_INSTANCE);
			}

			public String getDeviceId() {
				return ((RegPushTokenReq) this.instance).getDeviceId();
			}

			public ByteString getDeviceIdBytes() {
				return ((RegPushTokenReq) this.instance).getDeviceIdBytes();
			}

			public Builder setDeviceId(String value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setDeviceId(value);
				return this;
			}

			public Builder clearDeviceId() {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).clearDeviceId();
				return this;
			}

			public Builder setDeviceIdBytes(ByteString value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setDeviceIdBytes(value);
				return this;
			}

			public int getPlatformValue() {
				return ((RegPushTokenReq) this.instance).getPlatformValue();
			}

			public Platform getPlatform() {
				return ((RegPushTokenReq) this.instance).getPlatform();
			}

			public Builder setPlatformValue(int value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPlatformValue(value);
				return this;
			}

			public Builder setPlatform(Platform value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPlatform(value);
				return this;
			}

			public Builder clearPlatform() {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).clearPlatform();
				return this;
			}

			public int getPushChannelValue() {
				return ((RegPushTokenReq) this.instance).getPushChannelValue();
			}

			public PushChannel getPushChannel() {
				return ((RegPushTokenReq) this.instance).getPushChannel();
			}

			public Builder setPushChannelValue(int value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPushChannelValue(value);
				return this;
			}

			public Builder setPushChannel(PushChannel value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPushChannel(value);
				return this;
			}

			public Builder clearPushChannel() {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).clearPushChannel();
				return this;
			}

			public String getPushToken() {
				return ((RegPushTokenReq) this.instance).getPushToken();
			}

			public ByteString getPushTokenBytes() {
				return ((RegPushTokenReq) this.instance).getPushTokenBytes();
			}

			public Builder setPushToken(String value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPushToken(value);
				return this;
			}

			public Builder clearPushToken() {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).clearPushToken();
				return this;
			}

			public Builder setPushTokenBytes(ByteString value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPushTokenBytes(value);
				return this;
			}

			public String getPackageName() {
				return ((RegPushTokenReq) this.instance).getPackageName();
			}

			public ByteString getPackageNameBytes() {
				return ((RegPushTokenReq) this.instance).getPackageNameBytes();
			}

			public Builder setPackageName(String value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPackageName(value);
				return this;
			}

			public Builder clearPackageName() {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).clearPackageName();
				return this;
			}

			public Builder setPackageNameBytes(ByteString value) {
				this.copyOnWrite();
				((RegPushTokenReq) this.instance).setPackageNameBytes(value);
				return this;
			}
		}
	}

	public interface RegPushTokenReqOrBuilder extends MessageLiteOrBuilder {
		String getDeviceId();

		ByteString getDeviceIdBytes();

		int getPlatformValue();

		Platform getPlatform();

		int getPushChannelValue();

		PushChannel getPushChannel();

		String getPushToken();

		ByteString getPushTokenBytes();

		String getPackageName();

		ByteString getPackageNameBytes();
	}

	public enum Platform implements Internal.EnumLite {
		DefaultPlatform(0),
		Android(1),
		iOS(2),
		Web(3),
		PC(4),
		UNRECOGNIZED(-1),
		;

		public static final int DefaultPlatform_VALUE = 0;
		public static final int Android_VALUE = 1;
		public static final int iOS_VALUE = 2;
		public static final int Web_VALUE = 3;
		public static final int PC_VALUE = 4;
		private static final Internal.EnumLiteMap<Platform> internalValueMap;
		private final int value;

		public final int getNumber() {
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
			} else {
				return this.value;
			}
		}

		/**
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static Platform valueOf(int value) {
			return forNumber(value);
		}

		public static Platform forNumber(int value) {
			switch (value) {
				case 0:
					return DefaultPlatform;
				case 1:
					return Android;
				case 2:
					return iOS;
				case 3:
					return Web;
				case 4:
					return PC;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<Platform> internalGetValueMap() {
			return internalValueMap;
		}

		public static Internal.EnumVerifier internalGetVerifier() {
			return PlatformVerifier.INSTANCE;
		}

		private Platform(int value) {
			this.value = value;
		}

		static {
			internalValueMap = new Internal.EnumLiteMap<Platform>() {
				public Platform findValueByNumber(int number) {
					return Platform.forNumber(number);
				}
			};
		}

		private static final class PlatformVerifier implements Internal.EnumVerifier {
			static final Internal.EnumVerifier INSTANCE = new Platform.PlatformVerifier();

			private PlatformVerifier() {
			}

			public boolean isInRange(int number) {
				return Platform.forNumber(number) != null;
			}
		}
	}


	public enum PushChannel implements Internal.EnumLite {
		DefaultChannel(0),
		Apple(1),
		Huawei(2),
		Xiaomi(3),
		Oppo(4),
		Vivo(5),
		FCM(6),
		JPush(7),
		UNRECOGNIZED(-1),
		;

		public static final int DefaultChannel_VALUE = 0;
		public static final int Apple_VALUE = 1;
		public static final int Huawei_VALUE = 2;
		public static final int Xiaomi_VALUE = 3;
		public static final int Oppo_VALUE = 4;
		public static final int Vivo_VALUE = 5;
		public static final int FCM_VALUE = 6;
		public static final int JPush_VALUE = 7;
		private static final Internal.EnumLiteMap<PushChannel> internalValueMap;
		private final int value;

		public final int getNumber() {
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
			} else {
				return this.value;
			}
		}

		/**
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static PushChannel valueOf(int value) {
			return forNumber(value);
		}

		public static PushChannel forNumber(int value) {
			switch (value) {
				case 0:
					return DefaultChannel;
				case 1:
					return Apple;
				case 2:
					return Huawei;
				case 3:
					return Xiaomi;
				case 4:
					return Oppo;
				case 5:
					return Vivo;
				case 6:
					return FCM;
				case 7:
					return JPush;
				default:
					return null;
			}
		}

		public static Internal.EnumLiteMap<PushChannel> internalGetValueMap() {
			return internalValueMap;
		}

		public static Internal.EnumVerifier internalGetVerifier() {
			return PushChannelVerifier.INSTANCE;
		}

		private PushChannel(int value) {
			this.value = value;
		}

		static {
			internalValueMap = new Internal.EnumLiteMap<PushChannel>() {
				public PushChannel findValueByNumber(int number) {
					return PushChannel.forNumber(number);
				}
			};
		}

		private static final class PushChannelVerifier implements Internal.EnumVerifier {
			static final Internal.EnumVerifier INSTANCE = new PushChannel.PushChannelVerifier();

			private PushChannelVerifier() {
			}

			public boolean isInRange(int number) {
				return PushChannel.forNumber(number) != null;
			}
		}
	}
}
