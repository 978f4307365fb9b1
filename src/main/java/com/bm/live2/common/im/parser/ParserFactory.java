/*
 * Builds push-message parsers and fills them with ParserConfig entries for a given sport. Each
 * entry ties a message key to a send key from Constants, the bean class its payload maps to and
 * the sport id, and single-match entries usually add a match id as well. Every factory method
 * first gets a sport-tagged BallParser from createParserForType. It then adds entries through
 * registerConfig: single-match setups use the Constants ...SingleKey helpers, while list-level
 * setups and the football score parser mostly use the plain key helpers. The parser class is the
 * same for every sport, so only the sport tag and the registered entries tell one parser from
 * another.
 */
package com.bm.live2.common.im.parser;

import com.bm.live2.common.im.entity.BaseballAllScore;
import com.bm.live2.common.im.entity.BaseballScore;
import com.bm.live2.common.im.entity.BasketPlayerStatic;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.BasketballStatic;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.im.entity.FootballScore;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.common.im.entity.OdsBean;
import com.bm.live2.common.im.entity.Phrase;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.SingleNodeBean;
import com.bm.live2.common.im.entity.TennisMatchScore;
import com.bm.live2.common.im.entity.TennisStat;
import com.bm.live2.common.im.entity.TennisballScore;
import com.bm.live2.common.im.entity.ThermalMapSoccer;

import java.util.List;

/**
 * Every member is static and the class holds no fields, so each call builds a fresh parser and
 * nothing is cached or shared between calls.
 */
public class ParserFactory {

    /**
     * Creation and match-specific registration read sportId differently. createParserForType maps
     * unknown ids to sport type 1, while configureParser copies the raw id into every config. For
     * example, sportId 4 with matchId 99 yields a BallParser with sport type 1, and its
     * football-branch configs carry sport id 4 and match id 99.
     */
    public static IParser createConfiguredParser(int sportId, int matchId) {
        IParser parser = createParserForType(sportId);
        configureParser(parser, sportId, matchId);
        return parser;
    }

    /**
     * 足球:比分
     */
    public static IParser createScoreParser() {
        // The sport type is fixed at 1, and every send key comes from getFootballKey rather than
        // the single-match helper. No withMatchId call is made, so none of these configs is tied
        // to one match. Use the withKey value, not the local variable name, to tell which key each
        // block registers.
        IParser parser = createParserForType(1);
        ParserConfig parserConfig = ParserConfig.create().withKey("score")
                .withSportId(1)
                .withSendKey(Constants.getFootballKey("score"))
                .withBeanClass(PushScore.class);
        // Throughout this class the first argument to registerConfig repeats the config's withKey
        // value, so the lookup key and the stored key name match.
        parser.registerConfig("score", parserConfig);

        ParserConfig statisticsSoccerConfig = ParserConfig.create().withKey("soccerScoreStatic")
                .withSportId(1)
                .withSendKey(Constants.getFootballKey("soccerScoreStatic"))
                .withBeanClass(FootballScore.class);
        parser.registerConfig("soccerScoreStatic", statisticsSoccerConfig);

        // eventMessageList is mapped to the raw List.class, so no element type is given for its
        // payload here.
        ParserConfig soccerScoreStaticConfig = ParserConfig.create()
                .withKey("eventMessageList")
                .withSportId(1)
                .withSendKey(Constants.getFootballKey("eventMessageList"))
                .withBeanClass(List.class);
        parser.registerConfig("eventMessageList", soccerScoreStaticConfig);

        ParserConfig statisticsSoccerListConfig = ParserConfig.create()
                .withKey("statisticsSoccer")
                .withSportId(1)
                .withSendKey(Constants.getFootballKey("statisticsSoccer"))
                .withBeanClass(FootballScore.class);
        parser.registerConfig("statisticsSoccer", statisticsSoccerListConfig);

        return parser;
    }


    /**
     * List-level counterpart of createConfiguredParser. It takes the same sport-typed parser but
     * registers entries through configureStaticParser, and none of those entries carries a match
     * id.
     */
    public static IParser createStaticParser(int sportId) {
        IParser parser = createParserForType(sportId);
        configureStaticParser(parser, sportId);
        return parser;
    }

    /**
     * Maps a sport id to a BallParser and a sport type. Every branch constructs the same class,
     * and only the value passed to setSportType differs. The ids 6, 101, 102, 103, 104, 5, 3 and 2
     * are kept as given. Any other value, including 1, 0, negatives or an unlisted id such as 7,
     * reaches the shared case 1/default branch, so type 7 yields a parser tagged with sport type
     * 1.
     */
    public static IParser createParserForType(int type) {
        int sportType;
        // The null start is never seen by setSportType, because every branch, default included,
        // assigns a new parser before the switch ends.
        BallParser parser = null;

        switch (type) {
            case 6:
                parser = new BallParser();
                sportType = 6;
                break;
            case 101:
                parser = new BallParser();
                sportType = 101;
                break;
            case 102:
                parser = new BallParser();
                sportType = 102;
                break;
            case 103:
                parser = new BallParser();
                sportType = 103;
                break;
            case 104:
                parser = new BallParser();
                sportType = 104;
                break;
            case 5:
                parser = new BallParser();
                sportType = 5;
                break;
            case 3:
                parser = new BallParser();
                sportType = 3;
                break;
            case 2:
                parser = new BallParser();
                sportType = 2;
                break;
            case 1:
            default:
                parser = new BallParser();
                sportType = 1;
                break;
        }
        // The tag is set once after the switch, so each branch only chooses the value. sportType
        // is definitely assigned on every path, which Java requires before it can be read here.
        parser.setSportType(sportType);

        return parser;
    }

    /**
     * 单个比赛
     */
    public static void configureParser(IParser parser, int sportId, int matchId) {
        // A null parser returns at once and registers nothing. Only sport ids 2, 3 and 5 have
        // their own branches. Every other id, including 1 and the e-sport ids 6 and 101 to 104,
        // gets the football entries. Each entry carries the given match id except statusCode,
        // which the basketball, baseball and tennis branches build without withMatchId. The
        // football branch registers no statusCode entry at all.
        if (parser == null) return;
        ParserConfig parserConfig;
        switch (sportId) {
            // Basketball single-match set: score, status, full-match scores, statistics, odds,
            // phrase, bookId and statusCode, with every send key built by getBasketballSingleKey.
            case 2:  //篮球
                parserConfig = ParserConfig.create().withKey("score")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("score"))
                        .withBeanClass(PushScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("score", parserConfig);

                parserConfig = ParserConfig.create().withKey("status")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("status"))
                        .withBeanClass(PushStatus.class)
                        .withMatchId(matchId);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("matchScoreBasketball")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("matchScoreBasketball"))
                        .withBeanClass(BasketballScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("matchScoreBasketball", parserConfig);

                parserConfig = ParserConfig.create().withKey("basketballStatic")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("basketballStatic"))
                        .withBeanClass(BasketballStatic.class)
                        .withMatchId(matchId);
                parser.registerConfig("basketballStatic", parserConfig);

                // The odds key comes from the Constants.Basketball.ods constant instead of a
                // literal. That same value feeds withKey, the send-key helper and registerConfig,
                // so all three stay aligned if the constant changes.
                parserConfig = ParserConfig.create().withKey(Constants.Basketball.ods)
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey(Constants.Basketball.ods))
                        .withBeanClass(OdsBean.class)
                        .withMatchId(matchId);
                parser.registerConfig(Constants.Basketball.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("phrase")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("phrase"))
                        .withBeanClass(Phrase.class)
                        .withMatchId(matchId);
                parser.registerConfig("phrase", parserConfig);

                // bookId uses String itself as its bean class, so its payload is described as a
                // plain string instead of a dedicated bean type.
                parserConfig = ParserConfig.create().withKey("bookId")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("bookId"))
                        .withBeanClass(String.class)
                        .withMatchId(matchId);
                parser.registerConfig("bookId", parserConfig);

                // Unlike the entries above it in this branch, this config has no withMatchId call,
                // so it carries no match id even inside a single-match parser.
                parserConfig = ParserConfig.create().withKey("statusCode")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBasketballSingleKey("statusCode"))
                        .withBeanClass(SingleNodeBean.class);
                parser.registerConfig("statusCode", parserConfig);
                break;
            // The baseball score key is baseballScore, not score, and full-match scores map to
            // BaseballAllScore. This branch has no phrase or statistics entry, and its send keys
            // come from getBaseballSingleKey.
            case 3:  //棒球
                parserConfig = ParserConfig.create().withKey("baseballScore")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBaseballSingleKey("baseballScore"))
                        .withBeanClass(BaseballScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("baseballScore", parserConfig);

                parserConfig = ParserConfig.create().withKey("status")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBaseballSingleKey("status"))
                        .withBeanClass(PushStatus.class)
                        .withMatchId(matchId);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("matchScoreBaseball")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBaseballSingleKey("matchScoreBaseball"))
                        .withBeanClass(BaseballAllScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("matchScoreBaseball", parserConfig);

                parserConfig = ParserConfig.create().withKey(Constants.Baseball.ods)
                        .withSportId(sportId)
                        .withSendKey(Constants.getBaseballSingleKey(Constants.Baseball.ods))
                        .withBeanClass(OdsBean.class)
                        .withMatchId(matchId);
                parser.registerConfig(Constants.Baseball.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("bookId")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBaseballSingleKey("bookId"))
                        .withBeanClass(String.class)
                        .withMatchId(matchId);
                parser.registerConfig("bookId", parserConfig);

                parserConfig = ParserConfig.create().withKey("statusCode")
                        .withSportId(sportId)
                        .withSendKey(Constants.getBaseballSingleKey("statusCode"))
                        .withBeanClass(SingleNodeBean.class);
                parser.registerConfig("statusCode", parserConfig);
                break;
            // The tennis set is the only single-match branch with a separate statistics key,
            // tennisStat. Its score key is tennisScore, and every send key comes from
            // getTennisSingleKey.
            case 5:  //网球

                parserConfig = ParserConfig.create().withKey("tennisScore")
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey("tennisScore"))
                        .withBeanClass(TennisballScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("tennisScore", parserConfig);

                parserConfig = ParserConfig.create().withKey("status")
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey("status"))
                        .withBeanClass(PushStatus.class)
                        .withMatchId(matchId);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("matchScoreTennis")
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey("matchScoreTennis"))
                        .withBeanClass(TennisMatchScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("matchScoreTennis", parserConfig);

                parserConfig = ParserConfig.create().withKey(Constants.Tennisball.ods)
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey(Constants.Tennisball.ods))
                        .withBeanClass(OdsBean.class)
                        .withMatchId(matchId);
                parser.registerConfig(Constants.Tennisball.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("tennisStat")
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey("tennisStat"))
                        .withBeanClass(TennisStat.class)
                        .withMatchId(matchId);
                parser.registerConfig("tennisStat", parserConfig);

                parserConfig = ParserConfig.create().withKey("bookId")
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey("bookId"))
                        .withBeanClass(String.class)
                        .withMatchId(matchId);
                parser.registerConfig("bookId", parserConfig);

                parserConfig = ParserConfig.create().withKey("statusCode")
                        .withSportId(sportId)
                        .withSendKey(Constants.getTennisSingleKey("statusCode"))
                        .withBeanClass(SingleNodeBean.class);
                parser.registerConfig("statusCode", parserConfig);
                break;
            // Reached by any sportId other than 2, 3 or 5, so e-sport and unknown ids get these
            // football keys built by getFootballSingleKey. Beyond score, status and odds, it adds
            // soccerScoreStatic, statisticsSoccer, thermalMapSoccer and eventPhrase. It registers
            // bookId but no statusCode.
            default:  //足球
                parserConfig = ParserConfig.create().withKey("score")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("score"))
                        .withBeanClass(PushScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("score", parserConfig);

                parserConfig = ParserConfig.create().withKey("status")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("status"))
                        .withBeanClass(PushStatus.class)
                        .withMatchId(matchId);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("soccerScoreStatic")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("soccerScoreStatic"))
                        .withBeanClass(FootballScore.class)
                        .withMatchId(matchId);
                parser.registerConfig("soccerScoreStatic", parserConfig);

                // The football odds key comes from Constants.Football.ods, a different constant
                // from the basketball, baseball and tennis odds keys. Each sport therefore
                // registers its odds under its own constant's value.
                parserConfig = ParserConfig.create().withKey(Constants.Football.ods)
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey(Constants.Football.ods))
                        .withBeanClass(OdsBean.class)
                        .withMatchId(matchId);
                parser.registerConfig(Constants.Football.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("statisticsSoccer")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("statisticsSoccer"))
                        .withBeanClass(FootballStatisticsSoccer.class)
                        .withMatchId(matchId);
                parser.registerConfig("statisticsSoccer", parserConfig);

                parserConfig = ParserConfig.create().withKey("thermalMapSoccer")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("thermalMapSoccer"))
                        .withBeanClass(ThermalMapSoccer.class)
                        .withMatchId(matchId);
                parser.registerConfig("thermalMapSoccer", parserConfig);

                parserConfig = ParserConfig.create().withKey("eventPhrase")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("eventPhrase"))
                        .withBeanClass(EventPhraseBean.class)
                        .withMatchId(matchId);
                parser.registerConfig("eventPhrase", parserConfig);

                parserConfig = ParserConfig.create().withKey("bookId")
                        .withSportId(sportId)
                        .withSendKey(Constants.getFootballSingleKey("bookId"))
                        .withBeanClass(String.class)
                        .withMatchId(matchId);
                parser.registerConfig("bookId", parserConfig);
                break;
        }
    }

    /**
     * 静态比赛的解析器
     */
    public static void configureStaticParser(IParser parser, int sportId) {
        // A null parser returns without registering anything, and no entry here gets a match id.
        // Java matches exact case labels before default, wherever default sits. So placing case
        // 1/default above cases 6 to 104 does not change routing: 6 still reaches its own branch,
        // and only unlisted ids such as 4 get the football entries.
        if (parser == null) return;
        ParserConfig parserConfig;
        switch (sportId) {
            // List-level tennis set: the single-match tennis keys minus tennisStat and bookId,
            // with send keys from getTennisKey.
            case 5://网球
                parserConfig = ParserConfig.create().withKey("tennisScore").
                        withSportId(sportId).
                        withSendKey(Constants.getTennisKey("tennisScore")).
                        withBeanClass(TennisballScore.class);
                parser.registerConfig("tennisScore", parserConfig);

                parserConfig = ParserConfig.create().withKey("status").
                        withSportId(sportId).
                        withSendKey(Constants.getTennisKey("status")).
                        withBeanClass(PushStatus.class);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("matchScoreTennis").
                        withSportId(sportId).
                        withSendKey(Constants.getTennisKey("matchScoreTennis")).
                        withBeanClass(TennisMatchScore.class);
                parser.registerConfig("matchScoreTennis", parserConfig);

                parserConfig = ParserConfig.create().withKey(Constants.Tennisball.ods).
                        withSportId(sportId).
                        withSendKey(Constants.getTennisKey(Constants.Tennisball.ods)).
                        withBeanClass(OdsBean.class);
                parser.registerConfig(Constants.Tennisball.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("statusCode").
                        withSportId(sportId).
                        withSendKey(Constants.getTennisKey("statusCode")).
                        withBeanClass(SingleNodeBean.class);
                parser.registerConfig("statusCode", parserConfig);

                break;
            // List-level baseball set: the single-match baseball keys minus bookId, with send keys
            // from getBaseballKey.
            case 3: //棒球
                parserConfig = ParserConfig.create().withKey("baseballScore").
                        withSportId(sportId).
                        withSendKey(Constants.getBaseballKey("baseballScore")).
                        withBeanClass(BaseballScore.class);
                parser.registerConfig("baseballScore", parserConfig);

                parserConfig = ParserConfig.create().withKey("status").
                        withSportId(sportId).
                        withSendKey(Constants.getBaseballKey("status")).
                        withBeanClass(PushStatus.class);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("matchScoreBaseball").
                        withSportId(sportId).
                        withSendKey(Constants.getBaseballKey("matchScoreBaseball")).
                        withBeanClass(BaseballAllScore.class);
                parser.registerConfig("matchScoreBaseball", parserConfig);

                parserConfig = ParserConfig.create().withKey(Constants.Baseball.ods).
                        withSportId(sportId).
                        withSendKey(Constants.getBaseballKey(Constants.Baseball.ods)).
                        withBeanClass(OdsBean.class);
                parser.registerConfig(Constants.Baseball.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("statusCode").
                        withSportId(sportId).
                        withSendKey(Constants.getBaseballKey("statusCode")).
                        withBeanClass(SingleNodeBean.class);
                parser.registerConfig("statusCode", parserConfig);
                break;
            // List-level basketball set: score, status, full-match scores, odds, statusCode and
            // playerStaticsBasketBall. It has no phrase, statistics or bookId entry.
            case 2: //篮球
                parserConfig = ParserConfig.create().withKey("score").
                        withSportId(sportId).
                        withSendKey(Constants.getBasketballKey("score")).
                        withBeanClass(PushScore.class);
                parser.registerConfig("score", parserConfig);

                parserConfig = ParserConfig.create().withKey("status").
                        withSportId(sportId).
                        withSendKey(Constants.getBasketballKey("status")).
                        withBeanClass(PushStatus.class);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("matchScoreBasketball").
                        withSportId(sportId).
                        withSendKey(Constants.getBasketballKey("matchScoreBasketball")).
                        withBeanClass(BasketballScore.class);
                parser.registerConfig("matchScoreBasketball", parserConfig);

                parserConfig = ParserConfig.create().withKey(Constants.Basketball.ods).
                        withSportId(sportId).
                        withSendKey(Constants.getBasketballKey(Constants.Basketball.ods)).
                        withBeanClass(OdsBean.class);
                parser.registerConfig(Constants.Basketball.ods, parserConfig);

                parserConfig = ParserConfig.create().withKey("statusCode").
                        withSportId(sportId).
                        withSendKey(Constants.getBasketballKey("statusCode")).
                        withBeanClass(SingleNodeBean.class);
                parser.registerConfig("statusCode", parserConfig);

                parserConfig = ParserConfig.create().withKey("playerStaticsBasketBall").
                        withSportId(sportId).
                        withSendKey(Constants.getBasketballSingleKey("playerStaticsBasketBall")).
                        withBeanClass(BasketPlayerStatic.class);
                parser.registerConfig("playerStaticsBasketBall", parserConfig);
                break;
            // Football at list level registers only status, eventPhrase and odds. Score messages
            // for football are covered by createScoreParser, whose parser PushParsers keeps beside
            // these list parsers and feeds every message.
            case 1: //足球
            default:
                parserConfig = ParserConfig.create().withKey("status").
                        withSportId(sportId).
                        withSendKey(Constants.getFootballKey("status")).
                        withBeanClass(PushStatus.class);
                parser.registerConfig("status", parserConfig);

                parserConfig = ParserConfig.create().withKey("eventPhrase").
                        withSportId(sportId).
                        withSendKey(Constants.getFootballKey("eventPhrase")).
                        withBeanClass(EventPhraseBean.class);
                parser.registerConfig("eventPhrase", parserConfig);

                parserConfig = ParserConfig.create().withKey(Constants.Football.ods).
                        withSportId(sportId).
                        withSendKey(Constants.getFootballKey(Constants.Football.ods)).
                        withBeanClass(OdsBean.class);
                parser.registerConfig(Constants.Football.ods, parserConfig);
                break;
            // Each e-sport branch registers one "events" key with String as its bean class, and
            // they differ only in which getESportKeyN helper builds the send key. A new e-sport id
            // needs a case both here and in createParserForType, or it falls back to football in
            // both.
            case 6:
                parserConfig = ParserConfig.create().withKey("events").
                        withSportId(sportId).
                        withSendKey(Constants.getESportKey6("events")).
                        withBeanClass(String.class);
                parser.registerConfig("events", parserConfig);
                break;
            case 101:
                parserConfig = ParserConfig.create().withKey("events").
                        withSportId(sportId).
                        withSendKey(Constants.getESportKey101("events")).
                        withBeanClass(String.class);
                parser.registerConfig("events", parserConfig);
                break;
            case 102:
                parserConfig = ParserConfig.create().withKey("events").
                        withSportId(sportId).
                        withSendKey(Constants.getESportKey102("events")).
                        withBeanClass(String.class);
                parser.registerConfig("events", parserConfig);
                break;
            case 103:
                parserConfig = ParserConfig.create().withKey("events").
                        withSportId(sportId).
                        withSendKey(Constants.getESportKey103("events")).
                        withBeanClass(String.class);
                parser.registerConfig("events", parserConfig);
                break;
            case 104:
                parserConfig = ParserConfig.create().withKey("events").
                        withSportId(sportId).
                        withSendKey(Constants.getESportKey104("events")).
                        withBeanClass(String.class);
                parser.registerConfig("events", parserConfig);
                break;
        }
    }
}
