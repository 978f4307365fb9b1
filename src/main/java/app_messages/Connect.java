package app_messages;

public final class Connect {
  private Connect() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface ConnectMsgBodyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    
    String getProtoId();
    
    com.google.protobuf.ByteString
        getProtoIdBytes();
    
    String getSdkVersion();
    
    com.google.protobuf.ByteString
        getSdkVersionBytes();
    
    String getAppkey();
    
    com.google.protobuf.ByteString
        getAppkeyBytes();
    
    String getToken();
    
    com.google.protobuf.ByteString
        getTokenBytes();
    
    String getDeviceId();
    
    com.google.protobuf.ByteString
        getDeviceIdBytes();
    
    String getPlatform();
    
    com.google.protobuf.ByteString
        getPlatformBytes();
    
    String getDeviceCompany();
    
    com.google.protobuf.ByteString
        getDeviceCompanyBytes();
    
    String getDeviceModel();
    
    com.google.protobuf.ByteString
        getDeviceModelBytes();
    
    String getDeviceOsVersion();
    
    com.google.protobuf.ByteString
        getDeviceOsVersionBytes();
    
    String getPushToken();
    
    com.google.protobuf.ByteString
        getPushTokenBytes();
    
    String getNetworkId();
    
    com.google.protobuf.ByteString
        getNetworkIdBytes();
    
    String getIspNum();
    
    com.google.protobuf.ByteString
        getIspNumBytes();
    
    String getClientIp();
    
    com.google.protobuf.ByteString
        getClientIpBytes();
    
    String getPackageName();
    
    com.google.protobuf.ByteString
        getPackageNameBytes();
    
    String getPushChannel();
    
    com.google.protobuf.ByteString
        getPushChannelBytes();
  }
  
  
  public  static final class ConnectMsgBody extends
      com.google.protobuf.GeneratedMessageLite<
          ConnectMsgBody, ConnectMsgBody.Builder> implements
      ConnectMsgBodyOrBuilder {
    private ConnectMsgBody() {
      protoId_ = "";
      sdkVersion_ = "";
      appkey_ = "";
      token_ = "";
      deviceId_ = "";
      platform_ = "";
      deviceCompany_ = "";
      deviceModel_ = "";
      deviceOsVersion_ = "";
      pushToken_ = "";
      networkId_ = "";
      ispNum_ = "";
      clientIp_ = "";
      packageName_ = "";
      pushChannel_ = "";
    }
    public static final int PROTOID_FIELD_NUMBER = 1;
    private String protoId_;
    
    public String getProtoId() {
      return protoId_;
    }
    
    public com.google.protobuf.ByteString
        getProtoIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(protoId_);
    }
     
    private void setProtoId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      protoId_ = value;
    }
    
    private void clearProtoId() {
      
      protoId_ = getDefaultInstance().getProtoId();
    }
     
    private void setProtoIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      protoId_ = value.toStringUtf8();
    }
    
    public static final int SDKVERSION_FIELD_NUMBER = 2;
    private String sdkVersion_;
    
    public String getSdkVersion() {
      return sdkVersion_;
    }
    
    public com.google.protobuf.ByteString
        getSdkVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sdkVersion_);
    }
     
    private void setSdkVersion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      sdkVersion_ = value;
    }
    
    private void clearSdkVersion() {
      
      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }
     
    private void setSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      sdkVersion_ = value.toStringUtf8();
    }
    
    public static final int APPKEY_FIELD_NUMBER = 3;
    private String appkey_;
    
    public String getAppkey() {
      return appkey_;
    }
    
    public com.google.protobuf.ByteString
        getAppkeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appkey_);
    }
     
    private void setAppkey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      appkey_ = value;
    }
    
    private void clearAppkey() {
      
      appkey_ = getDefaultInstance().getAppkey();
    }
     
    private void setAppkeyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      appkey_ = value.toStringUtf8();
    }
    
    public static final int TOKEN_FIELD_NUMBER = 4;
    private String token_;
    
    public String getToken() {
      return token_;
    }
    
    public com.google.protobuf.ByteString
        getTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
     
    private void setToken(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      token_ = value;
    }
    
    private void clearToken() {
      
      token_ = getDefaultInstance().getToken();
    }
     
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
    }
    
    public static final int DEVICEID_FIELD_NUMBER = 5;
    private String deviceId_;
    
    public String getDeviceId() {
      return deviceId_;
    }
    
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
     
    private void setDeviceId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceId_ = value;
    }
    
    private void clearDeviceId() {
      
      deviceId_ = getDefaultInstance().getDeviceId();
    }
     
    private void setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      deviceId_ = value.toStringUtf8();
    }
    
    public static final int PLATFORM_FIELD_NUMBER = 6;
    private String platform_;
    
    public String getPlatform() {
      return platform_;
    }
    
    public com.google.protobuf.ByteString
        getPlatformBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platform_);
    }
     
    private void setPlatform(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      platform_ = value;
    }
    
    private void clearPlatform() {
      
      platform_ = getDefaultInstance().getPlatform();
    }
     
    private void setPlatformBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      platform_ = value.toStringUtf8();
    }
    
    public static final int DEVICECOMPANY_FIELD_NUMBER = 7;
    private String deviceCompany_;
    
    public String getDeviceCompany() {
      return deviceCompany_;
    }
    
    public com.google.protobuf.ByteString
        getDeviceCompanyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceCompany_);
    }
     
    private void setDeviceCompany(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceCompany_ = value;
    }
    
    private void clearDeviceCompany() {
      
      deviceCompany_ = getDefaultInstance().getDeviceCompany();
    }
     
    private void setDeviceCompanyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      deviceCompany_ = value.toStringUtf8();
    }
    
    public static final int DEVICEMODEL_FIELD_NUMBER = 8;
    private String deviceModel_;
    
    public String getDeviceModel() {
      return deviceModel_;
    }
    
    public com.google.protobuf.ByteString
        getDeviceModelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceModel_);
    }
     
    private void setDeviceModel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceModel_ = value;
    }
    
    private void clearDeviceModel() {
      
      deviceModel_ = getDefaultInstance().getDeviceModel();
    }
     
    private void setDeviceModelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      deviceModel_ = value.toStringUtf8();
    }
    
    public static final int DEVICEOSVERSION_FIELD_NUMBER = 9;
    private String deviceOsVersion_;
    
    public String getDeviceOsVersion() {
      return deviceOsVersion_;
    }
    
    public com.google.protobuf.ByteString
        getDeviceOsVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceOsVersion_);
    }
     
    private void setDeviceOsVersion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceOsVersion_ = value;
    }
    
    private void clearDeviceOsVersion() {
      
      deviceOsVersion_ = getDefaultInstance().getDeviceOsVersion();
    }
     
    private void setDeviceOsVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      deviceOsVersion_ = value.toStringUtf8();
    }
    
    public static final int PUSHTOKEN_FIELD_NUMBER = 10;
    private String pushToken_;
    
    public String getPushToken() {
      return pushToken_;
    }
    
    public com.google.protobuf.ByteString
        getPushTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pushToken_);
    }
     
    private void setPushToken(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      pushToken_ = value;
    }
    
    private void clearPushToken() {
      
      pushToken_ = getDefaultInstance().getPushToken();
    }
     
    private void setPushTokenBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      pushToken_ = value.toStringUtf8();
    }
    
    public static final int NETWORKID_FIELD_NUMBER = 11;
    private String networkId_;
    
    public String getNetworkId() {
      return networkId_;
    }
    
    public com.google.protobuf.ByteString
        getNetworkIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(networkId_);
    }
     
    private void setNetworkId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      networkId_ = value;
    }
    
    private void clearNetworkId() {
      
      networkId_ = getDefaultInstance().getNetworkId();
    }
     
    private void setNetworkIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      networkId_ = value.toStringUtf8();
    }
    
    public static final int ISP_NUM_FIELD_NUMBER = 12;
    private String ispNum_;
    
    public String getIspNum() {
      return ispNum_;
    }
    
    public com.google.protobuf.ByteString
        getIspNumBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ispNum_);
    }
     
    private void setIspNum(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      ispNum_ = value;
    }
    
    private void clearIspNum() {
      
      ispNum_ = getDefaultInstance().getIspNum();
    }
     
    private void setIspNumBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      ispNum_ = value.toStringUtf8();
    }
    
    public static final int CLIENTIP_FIELD_NUMBER = 13;
    private String clientIp_;
    
    public String getClientIp() {
      return clientIp_;
    }
    
    public com.google.protobuf.ByteString
        getClientIpBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientIp_);
    }
     
    private void setClientIp(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      clientIp_ = value;
    }
    
    private void clearClientIp() {
      
      clientIp_ = getDefaultInstance().getClientIp();
    }
     
    private void setClientIpBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      clientIp_ = value.toStringUtf8();
    }
    
    public static final int PACKAGENAME_FIELD_NUMBER = 14;
    private String packageName_;
    
    public String getPackageName() {
      return packageName_;
    }
    
    public com.google.protobuf.ByteString
        getPackageNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(packageName_);
    }
     
    private void setPackageName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      packageName_ = value;
    }
    
    private void clearPackageName() {
      
      packageName_ = getDefaultInstance().getPackageName();
    }
     
    private void setPackageNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      packageName_ = value.toStringUtf8();
    }
    
    public static final int PUSHCHANNEL_FIELD_NUMBER = 15;
    private String pushChannel_;
    
    public String getPushChannel() {
      return pushChannel_;
    }
    
    public com.google.protobuf.ByteString
        getPushChannelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(pushChannel_);
    }
     
    private void setPushChannel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      pushChannel_ = value;
    }
    
    private void clearPushChannel() {
      
      pushChannel_ = getDefaultInstance().getPushChannel();
    }
     
    private void setPushChannelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      pushChannel_ = value.toStringUtf8();
    }
    
    
    public static ConnectMsgBody parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectMsgBody parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectMsgBody parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectMsgBody parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectMsgBody parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectMsgBody parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectMsgBody parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectMsgBody parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectMsgBody parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectMsgBody parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectMsgBody parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectMsgBody parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectMsgBody prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
     
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectMsgBody, Builder> implements
        ConnectMsgBodyOrBuilder {
      // Construct using app_messages.Connect.ConnectMsgBody.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      
      
      public String getProtoId() {
        return instance.getProtoId();
      }
      
      public com.google.protobuf.ByteString
          getProtoIdBytes() {
        return instance.getProtoIdBytes();
      }
      
       
      public Builder setProtoId(
          String value) {
        copyOnWrite();
        instance.setProtoId(value);
        return this;
      }
      
      
      public Builder clearProtoId() {
        copyOnWrite();
        instance.clearProtoId();
        return this;
      }
      
       
      public Builder setProtoIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProtoIdBytes(value);
        return this;
      }
      
      
      public String getSdkVersion() {
        return instance.getSdkVersion();
      }
      
      public com.google.protobuf.ByteString
          getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }
      
       
      public Builder setSdkVersion(
          String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }
      
      
      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }
      
       
      public Builder setSdkVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }
      
      
      public String getAppkey() {
        return instance.getAppkey();
      }
      
      public com.google.protobuf.ByteString
          getAppkeyBytes() {
        return instance.getAppkeyBytes();
      }
      
       
      public Builder setAppkey(
          String value) {
        copyOnWrite();
        instance.setAppkey(value);
        return this;
      }
      
      
      public Builder clearAppkey() {
        copyOnWrite();
        instance.clearAppkey();
        return this;
      }
      
       
      public Builder setAppkeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppkeyBytes(value);
        return this;
      }
      
      
      public String getToken() {
        return instance.getToken();
      }
      
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      
       
      public Builder setToken(
          String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      
      
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      
       
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }
      
      
      public String getDeviceId() {
        return instance.getDeviceId();
      }
      
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        return instance.getDeviceIdBytes();
      }
      
       
      public Builder setDeviceId(
          String value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      
      
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      
       
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }
      
      
      public String getPlatform() {
        return instance.getPlatform();
      }
      
      public com.google.protobuf.ByteString
          getPlatformBytes() {
        return instance.getPlatformBytes();
      }
      
       
      public Builder setPlatform(
          String value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      
      
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }
      
       
      public Builder setPlatformBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformBytes(value);
        return this;
      }
      
      
      public String getDeviceCompany() {
        return instance.getDeviceCompany();
      }
      
      public com.google.protobuf.ByteString
          getDeviceCompanyBytes() {
        return instance.getDeviceCompanyBytes();
      }
      
       
      public Builder setDeviceCompany(
          String value) {
        copyOnWrite();
        instance.setDeviceCompany(value);
        return this;
      }
      
      
      public Builder clearDeviceCompany() {
        copyOnWrite();
        instance.clearDeviceCompany();
        return this;
      }
      
       
      public Builder setDeviceCompanyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceCompanyBytes(value);
        return this;
      }
      
      
      public String getDeviceModel() {
        return instance.getDeviceModel();
      }
      
      public com.google.protobuf.ByteString
          getDeviceModelBytes() {
        return instance.getDeviceModelBytes();
      }
      
       
      public Builder setDeviceModel(
          String value) {
        copyOnWrite();
        instance.setDeviceModel(value);
        return this;
      }
      
      
      public Builder clearDeviceModel() {
        copyOnWrite();
        instance.clearDeviceModel();
        return this;
      }
      
       
      public Builder setDeviceModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceModelBytes(value);
        return this;
      }
      
      
      public String getDeviceOsVersion() {
        return instance.getDeviceOsVersion();
      }
      
      public com.google.protobuf.ByteString
          getDeviceOsVersionBytes() {
        return instance.getDeviceOsVersionBytes();
      }
      
       
      public Builder setDeviceOsVersion(
          String value) {
        copyOnWrite();
        instance.setDeviceOsVersion(value);
        return this;
      }
      
      
      public Builder clearDeviceOsVersion() {
        copyOnWrite();
        instance.clearDeviceOsVersion();
        return this;
      }
      
       
      public Builder setDeviceOsVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceOsVersionBytes(value);
        return this;
      }
      
      
      public String getPushToken() {
        return instance.getPushToken();
      }
      
      public com.google.protobuf.ByteString
          getPushTokenBytes() {
        return instance.getPushTokenBytes();
      }
      
       
      public Builder setPushToken(
          String value) {
        copyOnWrite();
        instance.setPushToken(value);
        return this;
      }
      
      
      public Builder clearPushToken() {
        copyOnWrite();
        instance.clearPushToken();
        return this;
      }
      
       
      public Builder setPushTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPushTokenBytes(value);
        return this;
      }
      
      
      public String getNetworkId() {
        return instance.getNetworkId();
      }
      
      public com.google.protobuf.ByteString
          getNetworkIdBytes() {
        return instance.getNetworkIdBytes();
      }
      
       
      public Builder setNetworkId(
          String value) {
        copyOnWrite();
        instance.setNetworkId(value);
        return this;
      }
      
      
      public Builder clearNetworkId() {
        copyOnWrite();
        instance.clearNetworkId();
        return this;
      }
      
       
      public Builder setNetworkIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkIdBytes(value);
        return this;
      }
      
      
      public String getIspNum() {
        return instance.getIspNum();
      }
      
      public com.google.protobuf.ByteString
          getIspNumBytes() {
        return instance.getIspNumBytes();
      }
      
       
      public Builder setIspNum(
          String value) {
        copyOnWrite();
        instance.setIspNum(value);
        return this;
      }
      
      
      public Builder clearIspNum() {
        copyOnWrite();
        instance.clearIspNum();
        return this;
      }
      
       
      public Builder setIspNumBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIspNumBytes(value);
        return this;
      }
      
      
      public String getClientIp() {
        return instance.getClientIp();
      }
      
      public com.google.protobuf.ByteString
          getClientIpBytes() {
        return instance.getClientIpBytes();
      }
      
       
      public Builder setClientIp(
          String value) {
        copyOnWrite();
        instance.setClientIp(value);
        return this;
      }
      
      
      public Builder clearClientIp() {
        copyOnWrite();
        instance.clearClientIp();
        return this;
      }
      
       
      public Builder setClientIpBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientIpBytes(value);
        return this;
      }
      
      
      public String getPackageName() {
        return instance.getPackageName();
      }
      
      public com.google.protobuf.ByteString
          getPackageNameBytes() {
        return instance.getPackageNameBytes();
      }
      
       
      public Builder setPackageName(
          String value) {
        copyOnWrite();
        instance.setPackageName(value);
        return this;
      }
      
      
      public Builder clearPackageName() {
        copyOnWrite();
        instance.clearPackageName();
        return this;
      }
      
       
      public Builder setPackageNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPackageNameBytes(value);
        return this;
      }
      
      
      public String getPushChannel() {
        return instance.getPushChannel();
      }
      
      public com.google.protobuf.ByteString
          getPushChannelBytes() {
        return instance.getPushChannelBytes();
      }
      
       
      public Builder setPushChannel(
          String value) {
        copyOnWrite();
        instance.setPushChannel(value);
        return this;
      }
      
      
      public Builder clearPushChannel() {
        copyOnWrite();
        instance.clearPushChannel();
        return this;
      }
      
       
      public Builder setPushChannelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPushChannelBytes(value);
        return this;
      }
      
      
    }
    
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ConnectMsgBody();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "protoId_", "sdkVersion_", "appkey_", "token_", "deviceId_", "platform_",
            "deviceCompany_", "deviceModel_", "deviceOsVersion_", "pushToken_", "networkId_",
            "ispNum_", "clientIp_", "packageName_", "pushChannel_",
          };
          String info =
              "\0\u000f\0\0\u0001\u000f\u000f\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ConnectMsgBody> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectMsgBody.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectMsgBody>(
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


private static final ConnectMsgBody DEFAULT_INSTANCE;
static {
  ConnectMsgBody defaultInstance = new ConnectMsgBody();
  DEFAULT_INSTANCE = defaultInstance;
  com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
    ConnectMsgBody.class, defaultInstance);
}

public static ConnectMsgBody getDefaultInstance() {
  return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<ConnectMsgBody> PARSER;

public static com.google.protobuf.Parser<ConnectMsgBody> parser() {
  return DEFAULT_INSTANCE.getParserForType();
}
}

public interface ConnectAckMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getCode();
  
  String getUserId();
  
  com.google.protobuf.ByteString
      getUserIdBytes();
  
  String getSession();
  
  com.google.protobuf.ByteString
      getSessionBytes();
  
  long getTimestamp();
  
  String getExt();
  
  com.google.protobuf.ByteString
      getExtBytes();
}

public  static final class ConnectAckMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        ConnectAckMsgBody, ConnectAckMsgBody.Builder> implements
    ConnectAckMsgBodyOrBuilder {
  private ConnectAckMsgBody() {
    userId_ = "";
    session_ = "";
    ext_ = "";
  }
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  
  public int getCode() {
    return code_;
  }
   
  private void setCode(int value) {
    
    code_ = value;
  }
  
  private void clearCode() {
    
    code_ = 0;
  }
  
  public static final int USERID_FIELD_NUMBER = 2;
  private String userId_;
  
  public String getUserId() {
    return userId_;
  }
  
  public com.google.protobuf.ByteString
      getUserIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(userId_);
  }
   
  private void setUserId(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    userId_ = value;
  }
  
  private void clearUserId() {
    
    userId_ = getDefaultInstance().getUserId();
  }
   
  private void setUserIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    userId_ = value.toStringUtf8();
  }
  
  public static final int SESSION_FIELD_NUMBER = 3;
  private String session_;
  
  public String getSession() {
    return session_;
  }
  
  public com.google.protobuf.ByteString
      getSessionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(session_);
  }
   
  private void setSession(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    session_ = value;
  }
  
  private void clearSession() {
    
    session_ = getDefaultInstance().getSession();
  }
   
  private void setSessionBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    session_ = value.toStringUtf8();
  }
  
  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  private long timestamp_;
  
  public long getTimestamp() {
    return timestamp_;
  }
   
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }
  
  public static final int EXT_FIELD_NUMBER = 5;
  private String ext_;
  
  public String getExt() {
    return ext_;
  }
  
  public com.google.protobuf.ByteString
      getExtBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ext_);
  }
   
  private void setExt(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    ext_ = value;
  }
  
  private void clearExt() {
    
    ext_ = getDefaultInstance().getExt();
  }
   
  private void setExtBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    ext_ = value.toStringUtf8();
  }
  
  
  public static ConnectAckMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ConnectAckMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConnectAckMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ConnectAckMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConnectAckMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ConnectAckMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConnectAckMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ConnectAckMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConnectAckMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ConnectAckMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConnectAckMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ConnectAckMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ConnectAckMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ConnectAckMsgBody, Builder> implements
      ConnectAckMsgBodyOrBuilder {
    // Construct using app_messages.Connect.ConnectAckMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getCode() {
      return instance.getCode();
    }
    
     
    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    
    
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    
    
    public String getUserId() {
      return instance.getUserId();
    }
    
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return instance.getUserIdBytes();
    }
    
     
    public Builder setUserId(
        String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    
    
    public Builder clearUserId() {
      copyOnWrite();
      instance.clearUserId();
      return this;
    }
    
     
    public Builder setUserIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUserIdBytes(value);
      return this;
    }
    
    
    public String getSession() {
      return instance.getSession();
    }
    
    public com.google.protobuf.ByteString
        getSessionBytes() {
      return instance.getSessionBytes();
    }
    
     
    public Builder setSession(
        String value) {
      copyOnWrite();
      instance.setSession(value);
      return this;
    }
    
    
    public Builder clearSession() {
      copyOnWrite();
      instance.clearSession();
      return this;
    }
    
     
    public Builder setSessionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSessionBytes(value);
      return this;
    }
    
    
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    
     
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    
    
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }
    
    
    public String getExt() {
      return instance.getExt();
    }
    
    public com.google.protobuf.ByteString
        getExtBytes() {
      return instance.getExtBytes();
    }
    
     
    public Builder setExt(
        String value) {
      copyOnWrite();
      instance.setExt(value);
      return this;
    }
    
    
    public Builder clearExt() {
      copyOnWrite();
      instance.clearExt();
      return this;
    }
    
     
    public Builder setExtBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtBytes(value);
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ConnectAckMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "code_", "userId_", "session_", "timestamp_", "ext_",
        };
        String info =
            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0208";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ConnectAckMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (ConnectAckMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ConnectAckMsgBody>(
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


private static final ConnectAckMsgBody DEFAULT_INSTANCE;
static {
ConnectAckMsgBody defaultInstance = new ConnectAckMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  ConnectAckMsgBody.class, defaultInstance);
}

public static ConnectAckMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<ConnectAckMsgBody> PARSER;

public static com.google.protobuf.Parser<ConnectAckMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface DisconnectMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getCode();
  
  long getTimestamp();
  
  String getExt();
  
  com.google.protobuf.ByteString
      getExtBytes();
}

public  static final class DisconnectMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        DisconnectMsgBody, DisconnectMsgBody.Builder> implements
    DisconnectMsgBodyOrBuilder {
  private DisconnectMsgBody() {
    ext_ = "";
  }
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  
  public int getCode() {
    return code_;
  }
   
  private void setCode(int value) {
    
    code_ = value;
  }
  
  private void clearCode() {
    
    code_ = 0;
  }
  
  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  private long timestamp_;
  
  public long getTimestamp() {
    return timestamp_;
  }
   
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }
  
  public static final int EXT_FIELD_NUMBER = 3;
  private String ext_;
  
  public String getExt() {
    return ext_;
  }
  
  public com.google.protobuf.ByteString
      getExtBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ext_);
  }
   
  private void setExt(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    ext_ = value;
  }
  
  private void clearExt() {
    
    ext_ = getDefaultInstance().getExt();
  }
   
  private void setExtBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    ext_ = value.toStringUtf8();
  }
  
  
  public static DisconnectMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DisconnectMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisconnectMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DisconnectMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DisconnectMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DisconnectMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisconnectMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DisconnectMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisconnectMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DisconnectMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DisconnectMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DisconnectMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DisconnectMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        DisconnectMsgBody, Builder> implements
      DisconnectMsgBodyOrBuilder {
    // Construct using app_messages.Connect.DisconnectMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getCode() {
      return instance.getCode();
    }
    
     
    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    
    
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    
    
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    
     
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    
    
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }
    
    
    public String getExt() {
      return instance.getExt();
    }
    
    public com.google.protobuf.ByteString
        getExtBytes() {
      return instance.getExtBytes();
    }
    
     
    public Builder setExt(
        String value) {
      copyOnWrite();
      instance.setExt(value);
      return this;
    }
    
    
    public Builder clearExt() {
      copyOnWrite();
      instance.clearExt();
      return this;
    }
    
     
    public Builder setExtBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtBytes(value);
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DisconnectMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "code_", "timestamp_", "ext_",
        };
        String info =
            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0002\u0003\u0208";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DisconnectMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (DisconnectMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DisconnectMsgBody>(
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


private static final DisconnectMsgBody DEFAULT_INSTANCE;
static {
DisconnectMsgBody defaultInstance = new DisconnectMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  DisconnectMsgBody.class, defaultInstance);
}

public static DisconnectMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<DisconnectMsgBody> PARSER;

public static com.google.protobuf.Parser<DisconnectMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface PublishMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getIndex();
  
  String getTopic();
  
  com.google.protobuf.ByteString
      getTopicBytes();
  
  String getTargetId();
  
  com.google.protobuf.ByteString
      getTargetIdBytes();
  
  long getTimestamp();
  
  com.google.protobuf.ByteString getData();
}

public  static final class PublishMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        PublishMsgBody, PublishMsgBody.Builder> implements
    PublishMsgBodyOrBuilder {
  private PublishMsgBody() {
    topic_ = "";
    targetId_ = "";
    data_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;
  
  public int getIndex() {
    return index_;
  }
   
  private void setIndex(int value) {
    
    index_ = value;
  }
  
  private void clearIndex() {
    
    index_ = 0;
  }
  
  public static final int TOPIC_FIELD_NUMBER = 2;
  private String topic_;
  
  public String getTopic() {
    return topic_;
  }
  
  public com.google.protobuf.ByteString
      getTopicBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(topic_);
  }
   
  private void setTopic(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    topic_ = value;
  }
  
  private void clearTopic() {
    
    topic_ = getDefaultInstance().getTopic();
  }
   
  private void setTopicBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    topic_ = value.toStringUtf8();
  }
  
  public static final int TARGETID_FIELD_NUMBER = 3;
  private String targetId_;
  
  public String getTargetId() {
    return targetId_;
  }
  
  public com.google.protobuf.ByteString
      getTargetIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(targetId_);
  }
   
  private void setTargetId(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    targetId_ = value;
  }
  
  private void clearTargetId() {
    
    targetId_ = getDefaultInstance().getTargetId();
  }
   
  private void setTargetIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    targetId_ = value.toStringUtf8();
  }
  
  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  private long timestamp_;
  
  public long getTimestamp() {
    return timestamp_;
  }
   
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }
  
  public static final int DATA_FIELD_NUMBER = 5;
  private com.google.protobuf.ByteString data_;
  
  public com.google.protobuf.ByteString getData() {
    return data_;
  }
   
  private void setData(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    data_ = value;
  }
  
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  
  
  public static PublishMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PublishMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PublishMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PublishMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PublishMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PublishMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PublishMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PublishMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PublishMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PublishMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PublishMsgBody, Builder> implements
      PublishMsgBodyOrBuilder {
    // Construct using app_messages.Connect.PublishMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getIndex() {
      return instance.getIndex();
    }
    
     
    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    
    
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }
    
    
    public String getTopic() {
      return instance.getTopic();
    }
    
    public com.google.protobuf.ByteString
        getTopicBytes() {
      return instance.getTopicBytes();
    }
    
     
    public Builder setTopic(
        String value) {
      copyOnWrite();
      instance.setTopic(value);
      return this;
    }
    
    
    public Builder clearTopic() {
      copyOnWrite();
      instance.clearTopic();
      return this;
    }
    
     
    public Builder setTopicBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTopicBytes(value);
      return this;
    }
    
    
    public String getTargetId() {
      return instance.getTargetId();
    }
    
    public com.google.protobuf.ByteString
        getTargetIdBytes() {
      return instance.getTargetIdBytes();
    }
    
     
    public Builder setTargetId(
        String value) {
      copyOnWrite();
      instance.setTargetId(value);
      return this;
    }
    
    
    public Builder clearTargetId() {
      copyOnWrite();
      instance.clearTargetId();
      return this;
    }
    
     
    public Builder setTargetIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTargetIdBytes(value);
      return this;
    }
    
    
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    
     
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    
    
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }
    
    
    public com.google.protobuf.ByteString getData() {
      return instance.getData();
    }
    
     
    public Builder setData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    
    
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PublishMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "index_", "topic_", "targetId_", "timestamp_", "data_",
        };
        String info =
            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0002\u0005\n";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PublishMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (PublishMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PublishMsgBody>(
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


private static final PublishMsgBody DEFAULT_INSTANCE;
static {
PublishMsgBody defaultInstance = new PublishMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  PublishMsgBody.class, defaultInstance);
}

public static PublishMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<PublishMsgBody> PARSER;

public static com.google.protobuf.Parser<PublishMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface PublishAckMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getIndex();
  
  int getCode();
  
  String getMsgId();
  
  com.google.protobuf.ByteString
      getMsgIdBytes();
  
  long getTimestamp();
  
  long getMsgSeqNo();
}

public  static final class PublishAckMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        PublishAckMsgBody, PublishAckMsgBody.Builder> implements
    PublishAckMsgBodyOrBuilder {
  private PublishAckMsgBody() {
    msgId_ = "";
  }
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;
  
  public int getIndex() {
    return index_;
  }
   
  private void setIndex(int value) {
    
    index_ = value;
  }
  
  private void clearIndex() {
    
    index_ = 0;
  }
  
  public static final int CODE_FIELD_NUMBER = 2;
  private int code_;
  
  public int getCode() {
    return code_;
  }
   
  private void setCode(int value) {
    
    code_ = value;
  }
  
  private void clearCode() {
    
    code_ = 0;
  }
  
  public static final int MSGID_FIELD_NUMBER = 3;
  private String msgId_;
  
  public String getMsgId() {
    return msgId_;
  }
  
  public com.google.protobuf.ByteString
      getMsgIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(msgId_);
  }
   
  private void setMsgId(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    msgId_ = value;
  }
  
  private void clearMsgId() {
    
    msgId_ = getDefaultInstance().getMsgId();
  }
   
  private void setMsgIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    msgId_ = value.toStringUtf8();
  }
  
  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  private long timestamp_;
  
  public long getTimestamp() {
    return timestamp_;
  }
   
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }
  
  public static final int MSGSEQNO_FIELD_NUMBER = 5;
  private long msgSeqNo_;
  
  public long getMsgSeqNo() {
    return msgSeqNo_;
  }
   
  private void setMsgSeqNo(long value) {
    
    msgSeqNo_ = value;
  }
  
  private void clearMsgSeqNo() {
    
    msgSeqNo_ = 0L;
  }
  
  
  public static PublishAckMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PublishAckMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PublishAckMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PublishAckMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PublishAckMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PublishAckMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishAckMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PublishAckMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishAckMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PublishAckMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PublishAckMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PublishAckMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PublishAckMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PublishAckMsgBody, Builder> implements
      PublishAckMsgBodyOrBuilder {
    // Construct using app_messages.Connect.PublishAckMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getIndex() {
      return instance.getIndex();
    }
    
     
    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    
    
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }
    
    
    public int getCode() {
      return instance.getCode();
    }
    
     
    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    
    
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    
    
    public String getMsgId() {
      return instance.getMsgId();
    }
    
    public com.google.protobuf.ByteString
        getMsgIdBytes() {
      return instance.getMsgIdBytes();
    }
    
     
    public Builder setMsgId(
        String value) {
      copyOnWrite();
      instance.setMsgId(value);
      return this;
    }
    
    
    public Builder clearMsgId() {
      copyOnWrite();
      instance.clearMsgId();
      return this;
    }
    
     
    public Builder setMsgIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMsgIdBytes(value);
      return this;
    }
    
    
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    
     
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    
    
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }
    
    
    public long getMsgSeqNo() {
      return instance.getMsgSeqNo();
    }
    
     
    public Builder setMsgSeqNo(long value) {
      copyOnWrite();
      instance.setMsgSeqNo(value);
      return this;
    }
    
    
    public Builder clearMsgSeqNo() {
      copyOnWrite();
      instance.clearMsgSeqNo();
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PublishAckMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "index_", "code_", "msgId_", "timestamp_", "msgSeqNo_",
        };
        String info =
            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0004\u0002\u0004\u0003\u0208\u0004\u0002\u0005\u0002";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PublishAckMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (PublishAckMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PublishAckMsgBody>(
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


private static final PublishAckMsgBody DEFAULT_INSTANCE;
static {
PublishAckMsgBody defaultInstance = new PublishAckMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  PublishAckMsgBody.class, defaultInstance);
}

public static PublishAckMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<PublishAckMsgBody> PARSER;

public static com.google.protobuf.Parser<PublishAckMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface QueryMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getIndex();
  
  String getTopic();
  
  com.google.protobuf.ByteString
      getTopicBytes();
  
  String getTargetId();
  
  com.google.protobuf.ByteString
      getTargetIdBytes();
  
  long getTimestamp();
  
  com.google.protobuf.ByteString getData();
}

public  static final class QueryMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        QueryMsgBody, QueryMsgBody.Builder> implements
    QueryMsgBodyOrBuilder {
  private QueryMsgBody() {
    topic_ = "";
    targetId_ = "";
    data_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;
  
  public int getIndex() {
    return index_;
  }
   
  private void setIndex(int value) {
    
    index_ = value;
  }
  
  private void clearIndex() {
    
    index_ = 0;
  }
  
  public static final int TOPIC_FIELD_NUMBER = 2;
  private String topic_;
  
  public String getTopic() {
    return topic_;
  }
  
  public com.google.protobuf.ByteString
      getTopicBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(topic_);
  }
   
  private void setTopic(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    topic_ = value;
  }
  
  private void clearTopic() {
    
    topic_ = getDefaultInstance().getTopic();
  }
   
  private void setTopicBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    topic_ = value.toStringUtf8();
  }
  
  public static final int TARGETID_FIELD_NUMBER = 3;
  private String targetId_;
  
  public String getTargetId() {
    return targetId_;
  }
  
  public com.google.protobuf.ByteString
      getTargetIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(targetId_);
  }
   
  private void setTargetId(
      String value) {
    if (value == null) {
  throw new NullPointerException();
}

    targetId_ = value;
  }
  
  private void clearTargetId() {
    
    targetId_ = getDefaultInstance().getTargetId();
  }
   
  private void setTargetIdBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
  throw new NullPointerException();
}
checkByteStringIsUtf8(value);
    targetId_ = value.toStringUtf8();
  }
  
  public static final int TIMESTAMP_FIELD_NUMBER = 4;
  private long timestamp_;
  
  public long getTimestamp() {
    return timestamp_;
  }
   
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }
  
  public static final int DATA_FIELD_NUMBER = 5;
  private com.google.protobuf.ByteString data_;
  
  public com.google.protobuf.ByteString getData() {
    return data_;
  }
   
  private void setData(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    data_ = value;
  }
  
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  
  
  public static QueryMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QueryMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QueryMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static QueryMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(QueryMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        QueryMsgBody, Builder> implements
      QueryMsgBodyOrBuilder {
    // Construct using app_messages.Connect.QueryMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getIndex() {
      return instance.getIndex();
    }
    
     
    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    
    
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }
    
    
    public String getTopic() {
      return instance.getTopic();
    }
    
    public com.google.protobuf.ByteString
        getTopicBytes() {
      return instance.getTopicBytes();
    }
    
     
    public Builder setTopic(
        String value) {
      copyOnWrite();
      instance.setTopic(value);
      return this;
    }
    
    
    public Builder clearTopic() {
      copyOnWrite();
      instance.clearTopic();
      return this;
    }
    
     
    public Builder setTopicBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTopicBytes(value);
      return this;
    }
    
    
    public String getTargetId() {
      return instance.getTargetId();
    }
    
    public com.google.protobuf.ByteString
        getTargetIdBytes() {
      return instance.getTargetIdBytes();
    }
    
     
    public Builder setTargetId(
        String value) {
      copyOnWrite();
      instance.setTargetId(value);
      return this;
    }
    
    
    public Builder clearTargetId() {
      copyOnWrite();
      instance.clearTargetId();
      return this;
    }
    
     
    public Builder setTargetIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTargetIdBytes(value);
      return this;
    }
    
    
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    
     
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    
    
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }
    
    
    public com.google.protobuf.ByteString getData() {
      return instance.getData();
    }
    
     
    public Builder setData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    
    
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new QueryMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "index_", "topic_", "targetId_", "timestamp_", "data_",
        };
        String info =
            "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0002\u0005\n";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<QueryMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (QueryMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<QueryMsgBody>(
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


private static final QueryMsgBody DEFAULT_INSTANCE;
static {
QueryMsgBody defaultInstance = new QueryMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  QueryMsgBody.class, defaultInstance);
}

public static QueryMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<QueryMsgBody> PARSER;

public static com.google.protobuf.Parser<QueryMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface QueryAckMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getIndex();
  
  int getCode();
  
  long getTimestamp();
  
  com.google.protobuf.ByteString getData();
}

public  static final class QueryAckMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        QueryAckMsgBody, QueryAckMsgBody.Builder> implements
    QueryAckMsgBodyOrBuilder {
  private QueryAckMsgBody() {
    data_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;
  
  public int getIndex() {
    return index_;
  }
   
  private void setIndex(int value) {
    
    index_ = value;
  }
  
  private void clearIndex() {
    
    index_ = 0;
  }
  
  public static final int CODE_FIELD_NUMBER = 2;
  private int code_;
  
  public int getCode() {
    return code_;
  }
   
  private void setCode(int value) {
    
    code_ = value;
  }
  
  private void clearCode() {
    
    code_ = 0;
  }
  
  public static final int TIMESTAMP_FIELD_NUMBER = 3;
  private long timestamp_;
  
  public long getTimestamp() {
    return timestamp_;
  }
   
  private void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }
  
  public static final int DATA_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString data_;
  
  public com.google.protobuf.ByteString getData() {
    return data_;
  }
   
  private void setData(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    data_ = value;
  }
  
  private void clearData() {
    
    data_ = getDefaultInstance().getData();
  }
  
  
  public static QueryAckMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryAckMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryAckMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryAckMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryAckMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QueryAckMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryAckMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QueryAckMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryAckMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static QueryAckMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryAckMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryAckMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(QueryAckMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        QueryAckMsgBody, Builder> implements
      QueryAckMsgBodyOrBuilder {
    // Construct using app_messages.Connect.QueryAckMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getIndex() {
      return instance.getIndex();
    }
    
     
    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    
    
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }
    
    
    public int getCode() {
      return instance.getCode();
    }
    
     
    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    
    
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }
    
    
    public long getTimestamp() {
      return instance.getTimestamp();
    }
    
     
    public Builder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    
    
    public Builder clearTimestamp() {
      copyOnWrite();
      instance.clearTimestamp();
      return this;
    }
    
    
    public com.google.protobuf.ByteString getData() {
      return instance.getData();
    }
    
     
    public Builder setData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
    
    
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new QueryAckMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "index_", "code_", "timestamp_", "data_",
        };
        String info =
            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0004\u0002\u0004\u0003\u0002\u0004\n";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<QueryAckMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (QueryAckMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<QueryAckMsgBody>(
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


private static final QueryAckMsgBody DEFAULT_INSTANCE;
static {
QueryAckMsgBody defaultInstance = new QueryAckMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  QueryAckMsgBody.class, defaultInstance);
}

public static QueryAckMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<QueryAckMsgBody> PARSER;

public static com.google.protobuf.Parser<QueryAckMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface QueryConfirmMsgBodyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getIndex();
}

public  static final class QueryConfirmMsgBody extends
    com.google.protobuf.GeneratedMessageLite<
        QueryConfirmMsgBody, QueryConfirmMsgBody.Builder> implements
    QueryConfirmMsgBodyOrBuilder {
  private QueryConfirmMsgBody() {
  }
  public static final int INDEX_FIELD_NUMBER = 1;
  private int index_;
  
  public int getIndex() {
    return index_;
  }
   
  private void setIndex(int value) {
    
    index_ = value;
  }
  
  private void clearIndex() {
    
    index_ = 0;
  }
  
  
  public static QueryConfirmMsgBody parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryConfirmMsgBody parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryConfirmMsgBody parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryConfirmMsgBody parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryConfirmMsgBody parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QueryConfirmMsgBody parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryConfirmMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static QueryConfirmMsgBody parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryConfirmMsgBody parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static QueryConfirmMsgBody parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryConfirmMsgBody parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static QueryConfirmMsgBody parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(QueryConfirmMsgBody prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        QueryConfirmMsgBody, Builder> implements
      QueryConfirmMsgBodyOrBuilder {
    // Construct using app_messages.Connect.QueryConfirmMsgBody.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    
    public int getIndex() {
      return instance.getIndex();
    }
    
     
    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }
    
    
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new QueryConfirmMsgBody();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "index_",
        };
        String info =
            "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0004";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<QueryConfirmMsgBody> parser = PARSER;
        if (parser == null) {
          synchronized (QueryConfirmMsgBody.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<QueryConfirmMsgBody>(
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


private static final QueryConfirmMsgBody DEFAULT_INSTANCE;
static {
QueryConfirmMsgBody defaultInstance = new QueryConfirmMsgBody();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  QueryConfirmMsgBody.class, defaultInstance);
}

public static QueryConfirmMsgBody getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<QueryConfirmMsgBody> PARSER;

public static com.google.protobuf.Parser<QueryConfirmMsgBody> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public interface ImWebsocketMsgOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  int getVersion();
  
  int getCmd();
  
  int getQos();
  
  ImWebsocketMsg.TestofCase getTestofCase();
  
  boolean hasConnectMsgBody();
  
  ConnectMsgBody getConnectMsgBody();
  
  boolean hasConnectAckMsgBody();
  
  ConnectAckMsgBody getConnectAckMsgBody();
  
  boolean hasDisconnectMsgBody();
  
  DisconnectMsgBody getDisconnectMsgBody();
  
  boolean hasPublishMsgBody();
  
  PublishMsgBody getPublishMsgBody();
  
  boolean hasPubAckMsgBody();
  
  PublishAckMsgBody getPubAckMsgBody();
  
  boolean hasQryMsgBody();
  
  QueryMsgBody getQryMsgBody();
  
  boolean hasQryAckMsgBody();
  
  QueryAckMsgBody getQryAckMsgBody();
  
  boolean hasQryConfirmMsgBody();
  
  QueryConfirmMsgBody getQryConfirmMsgBody();
  
  com.google.protobuf.ByteString getPayload();
}

public  static final class ImWebsocketMsg extends
    com.google.protobuf.GeneratedMessageLite<
        ImWebsocketMsg, ImWebsocketMsg.Builder> implements
    ImWebsocketMsgOrBuilder {
  private ImWebsocketMsg() {
    payload_ = com.google.protobuf.ByteString.EMPTY;
  }
  private int testofCase_ = 0;
  private Object testof_;
  public enum TestofCase {
    CONNECTMSGBODY(11),
    CONNECTACKMSGBODY(12),
    DISCONNECTMSGBODY(13),
    PUBLISHMSGBODY(14),
    PUBACKMSGBODY(15),
    QRYMSGBODY(16),
    QRYACKMSGBODY(17),
    QRYCONFIRMMSGBODY(18),
    TESTOF_NOT_SET(0);
    private final int value;
    private TestofCase(int value) {
      this.value = value;
    }
    @Deprecated
    public static TestofCase valueOf(int value) {
      return forNumber(value);
    }

    public static TestofCase forNumber(int value) {
      switch (value) {
        case 11: return CONNECTMSGBODY;
        case 12: return CONNECTACKMSGBODY;
        case 13: return DISCONNECTMSGBODY;
        case 14: return PUBLISHMSGBODY;
        case 15: return PUBACKMSGBODY;
        case 16: return QRYMSGBODY;
        case 17: return QRYACKMSGBODY;
        case 18: return QRYCONFIRMMSGBODY;
        case 0: return TESTOF_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public TestofCase
  getTestofCase() {
    return TestofCase.forNumber(
        testofCase_);
  }

  private void clearTestof() {
    testofCase_ = 0;
    testof_ = null;
  }

  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  
  public int getVersion() {
    return version_;
  }
   
  private void setVersion(int value) {
    
    version_ = value;
  }
  
  private void clearVersion() {
    
    version_ = 0;
  }
  
  public static final int CMD_FIELD_NUMBER = 2;
  private int cmd_;
  
  public int getCmd() {
    return cmd_;
  }
   
  private void setCmd(int value) {
    
    cmd_ = value;
  }
  
  private void clearCmd() {
    
    cmd_ = 0;
  }
  
  public static final int QOS_FIELD_NUMBER = 3;
  private int qos_;
  
  public int getQos() {
    return qos_;
  }
   
  private void setQos(int value) {
    
    qos_ = value;
  }
  
  private void clearQos() {
    
    qos_ = 0;
  }
  
  public static final int CONNECTMSGBODY_FIELD_NUMBER = 11;
  
  public boolean hasConnectMsgBody() {
    return testofCase_ == 11;
  }
  public ConnectMsgBody getConnectMsgBody() {
    if (testofCase_ == 11) {
       return (ConnectMsgBody) testof_;
    }
    return ConnectMsgBody.getDefaultInstance();
  }
   
  private void setConnectMsgBody(ConnectMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 11;
  }
   
  private void mergeConnectMsgBody(ConnectMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 11 &&
        testof_ != ConnectMsgBody.getDefaultInstance()) {
      testof_ = ConnectMsgBody.newBuilder((ConnectMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 11;
  }
   
  private void clearConnectMsgBody() {
    if (testofCase_ == 11) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int CONNECTACKMSGBODY_FIELD_NUMBER = 12;
  
  public boolean hasConnectAckMsgBody() {
    return testofCase_ == 12;
  }
  public ConnectAckMsgBody getConnectAckMsgBody() {
    if (testofCase_ == 12) {
       return (ConnectAckMsgBody) testof_;
    }
    return ConnectAckMsgBody.getDefaultInstance();
  }
   
  private void setConnectAckMsgBody(ConnectAckMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 12;
  }
   
  private void mergeConnectAckMsgBody(ConnectAckMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 12 &&
        testof_ != ConnectAckMsgBody.getDefaultInstance()) {
      testof_ = ConnectAckMsgBody.newBuilder((ConnectAckMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 12;
  }
   
  private void clearConnectAckMsgBody() {
    if (testofCase_ == 12) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int DISCONNECTMSGBODY_FIELD_NUMBER = 13;
  
  public boolean hasDisconnectMsgBody() {
    return testofCase_ == 13;
  }
  public DisconnectMsgBody getDisconnectMsgBody() {
    if (testofCase_ == 13) {
       return (DisconnectMsgBody) testof_;
    }
    return DisconnectMsgBody.getDefaultInstance();
  }
   
  private void setDisconnectMsgBody(DisconnectMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 13;
  }
   
  private void mergeDisconnectMsgBody(DisconnectMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 13 &&
        testof_ != DisconnectMsgBody.getDefaultInstance()) {
      testof_ = DisconnectMsgBody.newBuilder((DisconnectMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 13;
  }
   
  private void clearDisconnectMsgBody() {
    if (testofCase_ == 13) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int PUBLISHMSGBODY_FIELD_NUMBER = 14;
  
  public boolean hasPublishMsgBody() {
    return testofCase_ == 14;
  }
  public PublishMsgBody getPublishMsgBody() {
    if (testofCase_ == 14) {
       return (PublishMsgBody) testof_;
    }
    return PublishMsgBody.getDefaultInstance();
  }
   
  private void setPublishMsgBody(PublishMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 14;
  }
   
  private void mergePublishMsgBody(PublishMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 14 &&
        testof_ != PublishMsgBody.getDefaultInstance()) {
      testof_ = PublishMsgBody.newBuilder((PublishMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 14;
  }
   
  private void clearPublishMsgBody() {
    if (testofCase_ == 14) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int PUBACKMSGBODY_FIELD_NUMBER = 15;
  
  public boolean hasPubAckMsgBody() {
    return testofCase_ == 15;
  }
  public PublishAckMsgBody getPubAckMsgBody() {
    if (testofCase_ == 15) {
       return (PublishAckMsgBody) testof_;
    }
    return PublishAckMsgBody.getDefaultInstance();
  }
   
  private void setPubAckMsgBody(PublishAckMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 15;
  }
   
  private void mergePubAckMsgBody(PublishAckMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 15 &&
        testof_ != PublishAckMsgBody.getDefaultInstance()) {
      testof_ = PublishAckMsgBody.newBuilder((PublishAckMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 15;
  }
   
  private void clearPubAckMsgBody() {
    if (testofCase_ == 15) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int QRYMSGBODY_FIELD_NUMBER = 16;
  
  public boolean hasQryMsgBody() {
    return testofCase_ == 16;
  }
  public QueryMsgBody getQryMsgBody() {
    if (testofCase_ == 16) {
       return (QueryMsgBody) testof_;
    }
    return QueryMsgBody.getDefaultInstance();
  }
   
  private void setQryMsgBody(QueryMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 16;
  }
   
  private void mergeQryMsgBody(QueryMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 16 &&
        testof_ != QueryMsgBody.getDefaultInstance()) {
      testof_ = QueryMsgBody.newBuilder((QueryMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 16;
  }
   
  private void clearQryMsgBody() {
    if (testofCase_ == 16) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int QRYACKMSGBODY_FIELD_NUMBER = 17;
  
  public boolean hasQryAckMsgBody() {
    return testofCase_ == 17;
  }
  public QueryAckMsgBody getQryAckMsgBody() {
    if (testofCase_ == 17) {
       return (QueryAckMsgBody) testof_;
    }
    return QueryAckMsgBody.getDefaultInstance();
  }
   
  private void setQryAckMsgBody(QueryAckMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 17;
  }
   
  private void mergeQryAckMsgBody(QueryAckMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 17 &&
        testof_ != QueryAckMsgBody.getDefaultInstance()) {
      testof_ = QueryAckMsgBody.newBuilder((QueryAckMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 17;
  }
   
  private void clearQryAckMsgBody() {
    if (testofCase_ == 17) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int QRYCONFIRMMSGBODY_FIELD_NUMBER = 18;
  
  public boolean hasQryConfirmMsgBody() {
    return testofCase_ == 18;
  }
  public QueryConfirmMsgBody getQryConfirmMsgBody() {
    if (testofCase_ == 18) {
       return (QueryConfirmMsgBody) testof_;
    }
    return QueryConfirmMsgBody.getDefaultInstance();
  }
   
  private void setQryConfirmMsgBody(QueryConfirmMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    testof_ = value;
    testofCase_ = 18;
  }
   
  private void mergeQryConfirmMsgBody(QueryConfirmMsgBody value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (testofCase_ == 18 &&
        testof_ != QueryConfirmMsgBody.getDefaultInstance()) {
      testof_ = QueryConfirmMsgBody.newBuilder((QueryConfirmMsgBody) testof_)
          .mergeFrom(value).buildPartial();
    } else {
      testof_ = value;
    }
    testofCase_ = 18;
  }
   
  private void clearQryConfirmMsgBody() {
    if (testofCase_ == 18) {
      testofCase_ = 0;
      testof_ = null;
    }
  }
  
  public static final int PAYLOAD_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString payload_;
  
  public com.google.protobuf.ByteString getPayload() {
    return payload_;
  }
   
  private void setPayload(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    payload_ = value;
  }
  
  private void clearPayload() {
    
    payload_ = getDefaultInstance().getPayload();
  }
  
  
  public static ImWebsocketMsg parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImWebsocketMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImWebsocketMsg parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImWebsocketMsg parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImWebsocketMsg parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImWebsocketMsg parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImWebsocketMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImWebsocketMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImWebsocketMsg parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ImWebsocketMsg parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImWebsocketMsg parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImWebsocketMsg parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ImWebsocketMsg prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
   
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ImWebsocketMsg, Builder> implements
      ImWebsocketMsgOrBuilder {
    // Construct using app_messages.Connect.ImWebsocketMsg.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    
    public TestofCase
        getTestofCase() {
      return instance.getTestofCase();
    }
    
    public Builder clearTestof() {
      copyOnWrite();
      instance.clearTestof();
      return this;
    }
    
    
    public int getVersion() {
      return instance.getVersion();
    }
    
     
    public Builder setVersion(int value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    
    
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }
    
    
    public int getCmd() {
      return instance.getCmd();
    }
    
     
    public Builder setCmd(int value) {
      copyOnWrite();
      instance.setCmd(value);
      return this;
    }
    
    
    public Builder clearCmd() {
      copyOnWrite();
      instance.clearCmd();
      return this;
    }
    
    
    public int getQos() {
      return instance.getQos();
    }
    
     
    public Builder setQos(int value) {
      copyOnWrite();
      instance.setQos(value);
      return this;
    }
    
    
    public Builder clearQos() {
      copyOnWrite();
      instance.clearQos();
      return this;
    }
    
    
    public boolean hasConnectMsgBody() {
      return instance.hasConnectMsgBody();
    }
    public ConnectMsgBody getConnectMsgBody() {
      return instance.getConnectMsgBody();
    }
    public Builder setConnectMsgBody(ConnectMsgBody value) {
      copyOnWrite();
      instance.setConnectMsgBody(value);
      return this;
    }
     
    public Builder setConnectMsgBody(
        ConnectMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setConnectMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergeConnectMsgBody(ConnectMsgBody value) {
      copyOnWrite();
      instance.mergeConnectMsgBody(value);
      return this;
    }
     
    public Builder clearConnectMsgBody() {
      copyOnWrite();
      instance.clearConnectMsgBody();
      return this;
    }
    
    public boolean hasConnectAckMsgBody() {
      return instance.hasConnectAckMsgBody();
    }
    public ConnectAckMsgBody getConnectAckMsgBody() {
      return instance.getConnectAckMsgBody();
    }
    public Builder setConnectAckMsgBody(ConnectAckMsgBody value) {
      copyOnWrite();
      instance.setConnectAckMsgBody(value);
      return this;
    }
     
    public Builder setConnectAckMsgBody(
        ConnectAckMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setConnectAckMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergeConnectAckMsgBody(ConnectAckMsgBody value) {
      copyOnWrite();
      instance.mergeConnectAckMsgBody(value);
      return this;
    }
     
    public Builder clearConnectAckMsgBody() {
      copyOnWrite();
      instance.clearConnectAckMsgBody();
      return this;
    }
    
    public boolean hasDisconnectMsgBody() {
      return instance.hasDisconnectMsgBody();
    }
    public DisconnectMsgBody getDisconnectMsgBody() {
      return instance.getDisconnectMsgBody();
    }
    public Builder setDisconnectMsgBody(DisconnectMsgBody value) {
      copyOnWrite();
      instance.setDisconnectMsgBody(value);
      return this;
    }
     
    public Builder setDisconnectMsgBody(
        DisconnectMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setDisconnectMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergeDisconnectMsgBody(DisconnectMsgBody value) {
      copyOnWrite();
      instance.mergeDisconnectMsgBody(value);
      return this;
    }
     
    public Builder clearDisconnectMsgBody() {
      copyOnWrite();
      instance.clearDisconnectMsgBody();
      return this;
    }
    
    public boolean hasPublishMsgBody() {
      return instance.hasPublishMsgBody();
    }
    public PublishMsgBody getPublishMsgBody() {
      return instance.getPublishMsgBody();
    }
    public Builder setPublishMsgBody(PublishMsgBody value) {
      copyOnWrite();
      instance.setPublishMsgBody(value);
      return this;
    }
     
    public Builder setPublishMsgBody(
        PublishMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setPublishMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergePublishMsgBody(PublishMsgBody value) {
      copyOnWrite();
      instance.mergePublishMsgBody(value);
      return this;
    }
     
    public Builder clearPublishMsgBody() {
      copyOnWrite();
      instance.clearPublishMsgBody();
      return this;
    }
    
    public boolean hasPubAckMsgBody() {
      return instance.hasPubAckMsgBody();
    }
    public PublishAckMsgBody getPubAckMsgBody() {
      return instance.getPubAckMsgBody();
    }
    public Builder setPubAckMsgBody(PublishAckMsgBody value) {
      copyOnWrite();
      instance.setPubAckMsgBody(value);
      return this;
    }
     
    public Builder setPubAckMsgBody(
        PublishAckMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setPubAckMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergePubAckMsgBody(PublishAckMsgBody value) {
      copyOnWrite();
      instance.mergePubAckMsgBody(value);
      return this;
    }
     
    public Builder clearPubAckMsgBody() {
      copyOnWrite();
      instance.clearPubAckMsgBody();
      return this;
    }
    
    public boolean hasQryMsgBody() {
      return instance.hasQryMsgBody();
    }
    public QueryMsgBody getQryMsgBody() {
      return instance.getQryMsgBody();
    }
    public Builder setQryMsgBody(QueryMsgBody value) {
      copyOnWrite();
      instance.setQryMsgBody(value);
      return this;
    }
     
    public Builder setQryMsgBody(
        QueryMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setQryMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergeQryMsgBody(QueryMsgBody value) {
      copyOnWrite();
      instance.mergeQryMsgBody(value);
      return this;
    }
     
    public Builder clearQryMsgBody() {
      copyOnWrite();
      instance.clearQryMsgBody();
      return this;
    }
    
    public boolean hasQryAckMsgBody() {
      return instance.hasQryAckMsgBody();
    }
    public QueryAckMsgBody getQryAckMsgBody() {
      return instance.getQryAckMsgBody();
    }
    public Builder setQryAckMsgBody(QueryAckMsgBody value) {
      copyOnWrite();
      instance.setQryAckMsgBody(value);
      return this;
    }
     
    public Builder setQryAckMsgBody(
        QueryAckMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setQryAckMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergeQryAckMsgBody(QueryAckMsgBody value) {
      copyOnWrite();
      instance.mergeQryAckMsgBody(value);
      return this;
    }
     
    public Builder clearQryAckMsgBody() {
      copyOnWrite();
      instance.clearQryAckMsgBody();
      return this;
    }
    
    public boolean hasQryConfirmMsgBody() {
      return instance.hasQryConfirmMsgBody();
    }
    public QueryConfirmMsgBody getQryConfirmMsgBody() {
      return instance.getQryConfirmMsgBody();
    }
    public Builder setQryConfirmMsgBody(QueryConfirmMsgBody value) {
      copyOnWrite();
      instance.setQryConfirmMsgBody(value);
      return this;
    }
     
    public Builder setQryConfirmMsgBody(
        QueryConfirmMsgBody.Builder builderForValue) {
      copyOnWrite();
      instance.setQryConfirmMsgBody(builderForValue.build());
      return this;
    }
     
    public Builder mergeQryConfirmMsgBody(QueryConfirmMsgBody value) {
      copyOnWrite();
      instance.mergeQryConfirmMsgBody(value);
      return this;
    }
     
    public Builder clearQryConfirmMsgBody() {
      copyOnWrite();
      instance.clearQryConfirmMsgBody();
      return this;
    }
    
    
    public com.google.protobuf.ByteString getPayload() {
      return instance.getPayload();
    }
    
     
    public Builder setPayload(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }
    
    
    public Builder clearPayload() {
      copyOnWrite();
      instance.clearPayload();
      return this;
    }
    
    
  }
  
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ImWebsocketMsg();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "testof_", "testofCase_", "version_", "cmd_", "qos_", "payload_",
          ConnectMsgBody.class, ConnectAckMsgBody.class, DisconnectMsgBody.class,
          PublishMsgBody.class, PublishAckMsgBody.class, QueryMsgBody.class,
          QueryAckMsgBody.class, QueryConfirmMsgBody.class,
        };
        String info =
            "\0\f\u0001\0\u0001\u0012\f\0\0\0\u0001\u0004\u0002\u0004\u0003\u0004\u0004\n\u000b<\0\f<\0\r<\0\u000e<\0\u000f<\0\u0010<\0\u0011<\0\u0012<\0";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ImWebsocketMsg> parser = PARSER;
        if (parser == null) {
          synchronized (ImWebsocketMsg.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ImWebsocketMsg>(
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


private static final ImWebsocketMsg DEFAULT_INSTANCE;
static {
ImWebsocketMsg defaultInstance = new ImWebsocketMsg();
DEFAULT_INSTANCE = defaultInstance;
com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
  ImWebsocketMsg.class, defaultInstance);
}

public static ImWebsocketMsg getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile com.google.protobuf.Parser<ImWebsocketMsg> PARSER;

public static com.google.protobuf.Parser<ImWebsocketMsg> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}


}
