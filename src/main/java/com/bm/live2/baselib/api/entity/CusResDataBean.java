/*
 * Holds a totalCount and twenty-seven lists of CusDataBean: one per letter A to Z plus
 * numberLeadList. No field carries @SerializedName, so under Gson's default naming each list is
 * filled from the JSON key equal to its field name. Each getter returns its field directly and
 * each setter assigns it, with no null or empty defaulting, so a key absent from the response
 * leaves that getter returning null.
 */
package com.bm.live2.baselib.api.entity;

import java.util.List;

public class CusResDataBean {

    // 按首字母分组的列表，字段名即接口返回的键名

    private int totalCount;
    private List<CusDataBean> A;
    private List<CusDataBean> B;
    private List<CusDataBean> C;
    private List<CusDataBean> D;
    private List<CusDataBean> E;
    private List<CusDataBean> F;
    /**
     * H follows F here and G is declared last; field order has no effect on key matching, so G is
     * filled like the others despite its position.
     */
    private List<CusDataBean> H;
    private List<CusDataBean> I;
    private List<CusDataBean> J;
    private List<CusDataBean> K;
    private List<CusDataBean> L;
    private List<CusDataBean> M;
    private List<CusDataBean> N;
    /**
     * Matched to the JSON key numberLeadList as written; it is the only list whose name is not a
     * single letter.
     */
    private List<CusDataBean> numberLeadList;
    private List<CusDataBean> O;
    private List<CusDataBean> P;
    private List<CusDataBean> Q;
    private List<CusDataBean> R;
    private List<CusDataBean> S;
    private List<CusDataBean> T;
    private List<CusDataBean> U;
    private List<CusDataBean> V;
    private List<CusDataBean> W;
    private List<CusDataBean> X;
    private List<CusDataBean> Y;
    private List<CusDataBean> Z;
    private List<CusDataBean> G;

    public List<CusDataBean> getA() {
        // Hands back the stored reference with no default, so callers looping over the letter
        // groups should null-check each one.
        return A;
    }

    public List<CusDataBean> getB() {
        return B;
    }

    public List<CusDataBean> getC() {
        return C;
    }

    public List<CusDataBean> getD() {
        return D;
    }

    public List<CusDataBean> getE() {
        return E;
    }

    public List<CusDataBean> getF() {
        return F;
    }

    public List<CusDataBean> getG() {
        return G;
    }

    public List<CusDataBean> getH() {
        return H;
    }

    public List<CusDataBean> getI() {
        return I;
    }

    public List<CusDataBean> getJ() {
        return J;
    }

    public List<CusDataBean> getK() {
        return K;
    }

    public List<CusDataBean> getL() {
        return L;
    }

    public List<CusDataBean> getM() {
        return M;
    }

    public List<CusDataBean> getN() {
        return N;
    }

    public List<CusDataBean> getNumberLeadList() {
        // Returns null when the key is missing, the same as the letter getters.
        return numberLeadList;
    }

    public List<CusDataBean> getO() {
        return O;
    }

    public List<CusDataBean> getP() {
        return P;
    }

    public List<CusDataBean> getQ() {
        return Q;
    }

    public List<CusDataBean> getR() {
        return R;
    }

    public List<CusDataBean> getS() {
        return S;
    }

    public List<CusDataBean> getT() {
        return T;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<CusDataBean> getU() {
        return U;
    }

    public List<CusDataBean> getV() {
        return V;
    }

    public List<CusDataBean> getW() {
        return W;
    }

    public List<CusDataBean> getX() {
        return X;
    }

    public List<CusDataBean> getY() {
        return Y;
    }

    public List<CusDataBean> getZ() {
        return Z;
    }

    public void setA(List<CusDataBean> list) {
        // Setters store the caller's list reference without copying, so later changes to that list
        // show through the getter.
        this.A = list;
    }

    public void setB(List<CusDataBean> list) {
        this.B = list;
    }

    public void setC(List<CusDataBean> list) {
        this.C = list;
    }

    public void setD(List<CusDataBean> list) {
        this.D = list;
    }

    public void setE(List<CusDataBean> list) {
        this.E = list;
    }

    public void setF(List<CusDataBean> list) {
        this.F = list;
    }

    public void setG(List<CusDataBean> list) {
        this.G = list;
    }

    public void setH(List<CusDataBean> list) {
        this.H = list;
    }

    public void setI(List<CusDataBean> list) {
        this.I = list;
    }

    public void setJ(List<CusDataBean> list) {
        this.J = list;
    }

    public void setK(List<CusDataBean> list) {
        this.K = list;
    }

    public void setL(List<CusDataBean> list) {
        this.L = list;
    }

    public void setM(List<CusDataBean> list) {
        this.M = list;
    }

    public void setN(List<CusDataBean> list) {
        this.N = list;
    }

    public void setNumberLeadList(List<CusDataBean> numberLeadList) {
        this.numberLeadList = numberLeadList;
    }

    public void setO(List<CusDataBean> list) {
        this.O = list;
    }

    public void setP(List<CusDataBean> list) {
        this.P = list;
    }

    public void setQ(List<CusDataBean> list) {
        this.Q = list;
    }

    public void setR(List<CusDataBean> list) {
        this.R = list;
    }

    public void setS(List<CusDataBean> list) {
        this.S = list;
    }

    public void setT(List<CusDataBean> list) {
        this.T = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setU(List<CusDataBean> list) {
        this.U = list;
    }

    public void setV(List<CusDataBean> list) {
        this.V = list;
    }

    public void setW(List<CusDataBean> list) {
        this.W = list;
    }

    public void setX(List<CusDataBean> list) {
        this.X = list;
    }

    public void setY(List<CusDataBean> list) {
        this.Y = list;
    }

    public void setZ(List<CusDataBean> list) {
        // Adding a group needs a field, getter and setter whose field name matches the new JSON
        // key exactly, since keys are matched by field name.
        this.Z = list;
    }

}
