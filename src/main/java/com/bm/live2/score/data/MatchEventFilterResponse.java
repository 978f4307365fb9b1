/*
 * Read-only holder: every field is a private list with a getter and no setter, so its contents
 * come only from outside field access such as JSON parsing. Its own code never changes them. Each
 * letter group has its own field and getter rather than a map entry, so code that walks the
 * letters must call the 26 getters one at a time. The two full lists, hot and all, sit beside the
 * groups, and no code here links their contents.
 */
package com.bm.live2.score.data;

import java.util.List;

/**
 * The league lists of the match filter: hot leagues, all leagues, and leagues grouped by the
 * first letter of their name (JSON keys "A" to "Z"). A missing key reads as null.
 */
public class MatchEventFilterResponse {

    /**
     * Two lists sit beside the letter groups; nothing here checks that a league in one also
     * appears in another.
     */
    private List<MatchFilterDataLeagueBean> hotTournamentList;
    private List<MatchFilterDataLeagueBean> tournamentList;
    /**
     * Each letter field carries no name annotation and is matched by its own name, so renaming a
     * field changes which JSON key fills it.
     */
    private List<MatchFilterDataLeagueBean> A;
    private List<MatchFilterDataLeagueBean> B;
    private List<MatchFilterDataLeagueBean> C;
    private List<MatchFilterDataLeagueBean> D;
    private List<MatchFilterDataLeagueBean> E;
    private List<MatchFilterDataLeagueBean> F;
    private List<MatchFilterDataLeagueBean> G;
    private List<MatchFilterDataLeagueBean> H;
    private List<MatchFilterDataLeagueBean> I;
    private List<MatchFilterDataLeagueBean> J;
    private List<MatchFilterDataLeagueBean> K;
    private List<MatchFilterDataLeagueBean> L;
    private List<MatchFilterDataLeagueBean> M;
    private List<MatchFilterDataLeagueBean> N;
    private List<MatchFilterDataLeagueBean> O;
    private List<MatchFilterDataLeagueBean> P;
    private List<MatchFilterDataLeagueBean> Q;
    private List<MatchFilterDataLeagueBean> R;
    private List<MatchFilterDataLeagueBean> S;
    private List<MatchFilterDataLeagueBean> T;
    private List<MatchFilterDataLeagueBean> U;
    private List<MatchFilterDataLeagueBean> V;
    private List<MatchFilterDataLeagueBean> W;
    private List<MatchFilterDataLeagueBean> X;
    private List<MatchFilterDataLeagueBean> Y;
    /**
     * Z is the last group; there is no field for names that begin with a digit or any other
     * character.
     */
    private List<MatchFilterDataLeagueBean> Z;

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that edits it changes
     * this response's data.
     */
    public List<MatchFilterDataLeagueBean> getHotTournamentList() {
        return hotTournamentList;
    }

    public List<MatchFilterDataLeagueBean> getTournamentList() {
        return tournamentList;
    }

    /**
     * This returns null, not an empty list, when the response had no A group; the same holds for
     * every getter here, so check before iterating.
     */
    public List<MatchFilterDataLeagueBean> getA() {
        return A;
    }

    public List<MatchFilterDataLeagueBean> getB() {
        return B;
    }

    public List<MatchFilterDataLeagueBean> getC() {
        return C;
    }

    public List<MatchFilterDataLeagueBean> getD() {
        return D;
    }

    public List<MatchFilterDataLeagueBean> getE() {
        return E;
    }

    public List<MatchFilterDataLeagueBean> getF() {
        return F;
    }

    public List<MatchFilterDataLeagueBean> getG() {
        return G;
    }

    public List<MatchFilterDataLeagueBean> getH() {
        return H;
    }

    public List<MatchFilterDataLeagueBean> getI() {
        return I;
    }

    public List<MatchFilterDataLeagueBean> getJ() {
        return J;
    }

    public List<MatchFilterDataLeagueBean> getK() {
        return K;
    }

    public List<MatchFilterDataLeagueBean> getL() {
        return L;
    }

    public List<MatchFilterDataLeagueBean> getM() {
        return M;
    }

    public List<MatchFilterDataLeagueBean> getN() {
        return N;
    }

    public List<MatchFilterDataLeagueBean> getO() {
        return O;
    }

    public List<MatchFilterDataLeagueBean> getP() {
        return P;
    }

    public List<MatchFilterDataLeagueBean> getQ() {
        return Q;
    }

    public List<MatchFilterDataLeagueBean> getR() {
        return R;
    }

    public List<MatchFilterDataLeagueBean> getS() {
        return S;
    }

    public List<MatchFilterDataLeagueBean> getT() {
        return T;
    }

    public List<MatchFilterDataLeagueBean> getU() {
        return U;
    }

    public List<MatchFilterDataLeagueBean> getV() {
        return V;
    }

    public List<MatchFilterDataLeagueBean> getW() {
        return W;
    }

    public List<MatchFilterDataLeagueBean> getX() {
        return X;
    }

    public List<MatchFilterDataLeagueBean> getY() {
        return Y;
    }

    public List<MatchFilterDataLeagueBean> getZ() {
        return Z;
    }
}
