/*
 * Shows the articles of one catalogue category as a column of buttons and reports each tapped
 * article to the host activity. onAttach stores the activity as the OnClickList callback.
 * onCreateView then reads the "categoria" argument, finds its index in the categorias string
 * array, uses the same index in the parallel articulosCategorias array to get the article list,
 * and creates one button per entry. A tap sends the article's text through the callback and hides
 * that button, and desmarcarSeleccionado shows it again. The return button pops the back stack and
 * hands navigation back to the activity.
 */
package com.app.shopitlistfree;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Fragment that shows the articles of one catalogue category. It keeps a return button and a
 * header per category and one button per article. Marking an article hides its button. This is
 * the support library Fragment, so getActivity() returns null while it is not attached.
 */
public class Tab2ListaConcreta extends Fragment {

    /* Creacion del objeto View */
    View v;
    /* Creacion de buttons para las categorias de alimentacion */
    private Button btnVolverAlcohol;
    private Button btnVolverAperitivos;
    private Button btnVolverBebidas;
    private Button btnVolverBebe;
    private Button btnVolverCafe;
    private Button btnVolverCarnes;
    private Button btnVolverCharcu;
    private Button btnVolverCongelados;
    private Button btnVolverDesayuno;
    private Button btnVolverDulces;
    private Button btnVolverFrutas;
    private Button btnVolverLacteo;
    private Button btnVolverPan;
    private Button btnVolverPescado;
    private Button btnVolverVarios;
    private Button btnVolverVerduras;
    /* Creacion de los objetos TextView que hacen de cabecera de cada lista */
    private TextView tvpanaderia;
    private TextView tvpescado;
    private TextView tvcarne;
    private TextView tvcharcute;
    private TextView tvlacteo;
    private TextView tvdesayuno;
    private TextView tvaperitivos;
    private TextView tvpapeleria;
    private TextView tvhogar;
    private TextView tvlimpieza;
    private TextView tvropa;
    private TextView tvmascota;
    private TextView tvcongelado;
    private TextView tvvarios;
    private TextView tvverdura;
    private TextView tvfruta;
    private TextView tvfarmacia;
    private TextView tvelectronica;
    private TextView tvperfume;
    private TextView tvdulces;
    private TextView tvinfusion;
    private TextView tvbebida;
    private TextView tvbebe;
    private TextView tvalcohol;
    /* Boton para volver a un fragment inicial */
    private Button btnVolverFarmacia;
    /**
     * Creacion de interfaces de cada uno de los botones para elegir un
     * articulo concreto de la aplicacion y de los botones que llevan
     * a otro fragment
     */
    private Button btnVolverElectronica;
    private Button btnVolverMascotas;
    private Button btnVolverPerfumeria;
    private Button btnVolverRopa;
    private Button btnVolverLimpieza;
    private Button btnVolverHogar;
    private Button btnVolverPapeleria;
    private Button btnAceiteGi;
    private Button btnAceiteOl;
    private Button btnAceitunasNe;
    private Button btnAceitunasVe;
    private Button btnAgua;
    private Button btnAguaOx;
    private Button btnAmbientador;
    private Button btnAcondicionador;
    private Button btnArrozLe;
    private Button btnAtun;
    private Button btnAguacate;
    private Button btnAjo;
    private Button btnAperitivo;
    private Button btnAlmejas;
    private Button btnAlmendras;
    private Button btnAnacardos;
    private Button btnAzucar;
    private Button btnBatido;
    private Button btnBebidasBe;
    private Button btnBoli;
    private Button btnBolsasBa;
    private Button btnBolsasCon;
    private Button btnBombillas;
    private Button btnCaldoSopa;
    private Button btnCafeCap;
    private Button btnCafeGra;
    private Button btnCafeMo;
    private Button btnCava;
    private Button btnCepilloDi;
    private Button btnCereales;
    private Button btnCerealesBe;
    private Button btnChampuBe;
    private Button btnChicles;
    private Button btnChorizo;
    private Button btnChocolatinas;
    private Button btnCarneCon;
    private Button btnCalamar;
    private Button btnCebolla;
    private Button btnCerdo;
    private Button btnChuches;
    private Button btnCol;
    private Button btnColiflor;
    private Button btnCordones;
    private Button btnConejo;
    private Button btnCordero;
    private Button btnCerveza;
    private Button btnConsola;
    private Button btnCorreaMa;
    private Button btnCiruela;
    private Button btnCoco;
    private Button btnCereza;
    private Button btnCroisant;
    private Button btnChampinon;
    private Button btnCalabaza;
    private Button btnCalabacin;
    private Button btnDonut;
    private Button btnDesodorante;
    private Button btnDentifrico;
    private Button btnEnjuague;
    private Button btnEnsaimada;
    private Button btnEspinacas;
    private Button btnEsparrago;
    private Button btnEsparadrapo;
    private Button btnFrambuesa;
    private Button btnFrutaCon;
    private Button btnFlan;
    private Button btnFresa;
    private Button btnFuet;
    private Button btnGoma;
    private Button btnGuisante;
    private Button btnGelBe;
    private Button btnGalletasBe;
    private Button btnGalletas;
    private Button btnGelDu;
    private Button btnHarina;
    private Button btnHelados;
    private Button btnHuevos;
    private Button btnHierbasMe;
    private Button btnHierbasDu;
    private Button btnHierbasSe;
    private Button btnIodo;
    private Button btnJabon;
    private Button btnJabonMa;
    private Button btnJabonBe;
    private Button btnJabonVa;
    private Button btnJudia;
    private Button btnJuguetesMa;
    private Button btnKetchup;
    private Button btnKiwi;
    private Button btnLenguado;
    private Button btnLangostino;
    private Button btnLapiz;
    private Button btnLatasCon;
    private Button btnLecheDes;
    private Button btnLecheEn;
    private Button btnLechePol;
    private Button btnLecheSemi;
    private Button btnLechuga;
    private Button btnLentes;
    private Button btnLimon;
    private Button btnLomoAdo;
    private Button btnLubina;
    private Button btnLima;
    private Button btnMariscoCon;
    private Button btnMaquillaje;
    private Button btnMaiz;
    private Button btnMargarina;
    private Button btnMantequilla;
    private Button btnMandarina;
    private Button btnMelocoton;
    private Button btnMelon;
    private Button btnManzana;
    private Button btnMango;
    private Button btnMedias;
    private Button btnMejillones;
    private Button btnMermelada;
    private Button btnMezcla;
    private Button btnMiel;
    private Button btnMora;
    private Button btnMortadela;
    private Button btnMostaza;
    private Button btnMozzarella;
    private Button btnMuslos;
    private Button btnNapolitana;
    private Button btnNaranja;
    private Button btnNata;
    private Button btnNatillas;
    private Button btnNuezMos;
    private Button btnOrdenadorSo;
    private Button btnPatata;
    private Button btnPalillos;
    private Button btnPapelFi;
    private Button btnPatatasCon;
    private Button btnPavoLon;
    private Button btnPepino;
    private Button btnPechuga;
    private Button btnPegamento;
    private Button btnPapelHi;
    private Button btnPapelRe;
    private Button btnPimiento;
    private Button btnPistachos;
    private Button btnPizzaCon;
    private Button btnPlatano;
    private Button btnPomelo;
    private Button btnPortatil;
    private Button btnPostresBe;
    private Button btnPatatillas;
    private Button btnPanBarra;
    private Button btnPimienta;
    private Button btnQuesoFre;
    private Button btnQuesoLon;
    private Button btnQuesoPol;
    private Button btnQuesoRay;
    private Button btnQuesoUn;
    private Button btnQuicos;
    private Button btnRabano;
    private Button btnRecogedor;
    private Button btnRemolacha;
    private Button btnRequeson;
    private Button btnSal;
    private Button btnSalchichas;
    private Button btnSalsaYo;
    private Button btnSalsaBar;
    private Button btnSalsaRo;
    private Button btnSalmon;
    private Button btnSandia;
    private Button btnSerrano;
    private Button btnServilletas;
    private Button btnSobres;
    private Button btnSopa;
    private Button btnSmartphone;
    private Button btnTablet;
    private Button btnTe;
    private Button btnTijeras;
    private Button btnTinta;
    private Button btnTiritas;
    private Button btnTarta;
    private Button btnTernera;
    private Button btnToallitasBe;
    private Button btnToallitasBa;
    private Button btnTomate;
    private Button btnUtenAfe;
    private Button btnVacuno;
    private Button btnVelas;
    private Button btnVendaje;
    private Button btnVerduraCon;
    private Button btnVinoBla;
    private Button btnVinoRo;
    private Button btnVinoTi;
    private Button btnYogur;
    private Button btnZanahoria;
    private Button btnZumo;
    private Button btnAnticon;
    private Button btnEstropajo;
    private Button btnArandano;
    private Button btnApio;
    private Button btnPanBlando;
    private Button btnPanSemi;
    private Button btnBaguete;
    private Button btnPanuelos;
    private Button btnPapillas;
    private Button btnPotitos;
    private Button btnBebidaIso;
    private Button btnBebidaEne;
    private Button btnInfusiones;
    private Button btnPicada;
    private Button btnDorada;
    private Button btnVodka;
    private Button btnRon;
    private Button btnWhisky;
    private Button btnGinebra;
    private Button btnCana;
    private Button btnPapelAl;
    private Button btnPilas;
    private Button btnPapelCo;
    private Button btnEscoba;
    private Button btnFregona;
    private Button btnCollarMa;
    private Button btnComederosMa;
    private Button btnComidaMa;
    private Button btnBarritas;
    private Button btnBollo;
    private Button btnBacalao;
    private Button btnGambas;
    private Button btnCremaHi;
    private Button btnCintaAd;
    private Button btnProtectorSol;
    private Button btnBastoncillo;
    private Button btnPanales;
    private Button btnColonia;
    private Button btnPato;
    private Button btnBalsamoLa;
    private Button btnCacahuetes;
    private Button btnPastel;
    private Button btnFolio;
    private Button btnRevista;
    private Button btnTV;
    private Button btnSteak;
    private Button btnCubo;
    private Button btnCalcetines;
    private Button btnRefrescos;
    private Button btnPollo;
    private Button btnAlbaricoque;
    private Button btnAlcachofa;
    private Button btnAlgodon;
    private Button btnBacon;
    private Button btnBerenjena;
    private Button btnCD;
    private Button btnCaramelos;
    private Button btnCervezaSin;
    private Button btnChuchesMa;
    private Button btnCremaCacao;
    private Button btnCremaMa;
    private Button btnDVD;
    private Button btnEmpapadoresMa;
    private Button btnHamburguesa;
    private Button btnMayonesa;
    private Button btnNectarina;
    private Button btnOregano;
    private Button btnPapelHo;
    private Button btnParmesano;
    private Button btnPasta;
    private Button btnPavo;
    private Button btnPera;
    private Button btnPeriodico;
    private Button btnPescadoCon;
    private Button btnPienso;
    private Button btnPina;
    private Button btnPlatos;
    private Button btnPlumero;
    private Button btnPolloLon;
    private Button btnRape;
    private Button btnRopaInt;
    private Button btnSalchichon;
    private Button btnSardinas;
    private Button btnTalco;
    private Button btnTeHe;
    private Button btnUva;
    private Button btnYork;
    /**
     * Callback hacia la actividad que contiene este fragment
     */
    OnClickList mCallback;

    /**
     * Interfaz para enviar el articulo elegido por el usuario
     */
    public interface OnClickList {
        /**
         * Receives the exact text shown on the tapped button, which is the string from the
         * category's article array. It is called once per tap, before that button is hidden.
         */
        public void enviarArticuloLista(String articulo);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the superclass setup runs here. The header and the article buttons are built in
        // onCreateView, so they are rebuilt from the arguments each time the view is recreated.
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnClickList, or this cast throws ClassCastException
        // during attachment. Because onAttach runs before onCreateView, mCallback is set before
        // any article button exists to use it.
        mCallback = (OnClickList) activity;
    }
    /**
     * Cabecera con la categoria del argumento "categoria", un boton por cada uno de sus articulos
     * (res/values/catalogo.xml) y el boton de volver a las categorias.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. The layout must provide tvCategoria, btnVolver and llArticulos, since they are
        // looked up below.
        v = inflater.inflate(R.layout.tab2_lista_concreta, container, false);
        // The fragment must be created with an arguments Bundle holding "categoria", because this
        // line throws when getArguments() returns null. The same string is both the displayed
        // header and the key looked up in the categorias array below.
        String categoria = getArguments().getString("categoria");
        ((TextView) v.findViewById(R.id.tvCategoria)).setText(categoria);
        // An anonymous listener lets the return button call this fragment's own onBackPressed.
        // That method is not a Fragment lifecycle callback, so it runs only when it is called, as
        // from this button.
        v.findViewById(R.id.btnVolver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View boton) {
                onBackPressed();
            }
        });

        // categorias and articulosCategorias are parallel arrays, so entry i of
        // articulosCategorias references the string array with the articles of category i. For
        // example, if categoria equals the third name in categorias, posicion is 2 and the
        // articles come from the array referenced at index 2. The match is exact and
        // case-sensitive, and an unmatched name gives -1, for which no article list can be
        // resolved.
        int posicion = Arrays.asList(getResources().getStringArray(R.array.categorias)).indexOf(categoria);
        // obtainTypedArray is used because the outer array holds references to other arrays, and
        // only a TypedArray can return those references as resource ids.
        TypedArray articulosCategorias = getResources().obtainTypedArray(R.array.articulosCategorias);
        LinearLayout llArticulos = (LinearLayout) v.findViewById(R.id.llArticulos);
        // The enhanced for evaluates the array expression once, so the TypedArray is read only
        // before the first iteration. The default 0 means no resource and is returned only when
        // the entry is not a resource reference.
        for (final String articulo : getResources().getStringArray(articulosCategorias.getResourceId(posicion, 0))) {
            // getActivity() is non-null here because onCreateView runs while the fragment is
            // attached. Buttons are appended in array order, so the on-screen order follows the
            // order of the article array.
            final Button boton = new Button(getActivity());
            boton.setText(articulo);
            boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vista) {
                    // The callback runs first and the button is hidden afterwards. Since articulo
                    // and boton are final per iteration, each listener keeps its own article and
                    // its own button.
                    mCallback.enviarArticuloLista(articulo);
                    marcarSeleccionado(boton);
                }
            });
            llArticulos.addView(boton);
        }
        // Recycling returns the TypedArray to the resources pool, so it must not be read after
        // this line. That holds here because the loop fetched its string array before the first
        // iteration.
        articulosCategorias.recycle();
        return v;
    }
    /**
     * Metodo que gestiona el boton de volver a la actividad anterior
     */
    public void onBackPressed() {
        // Pops the activity's framework fragment back stack synchronously, because
        // getFragmentManager on the activity is the framework manager, separate from the support
        // manager. The activity then runs its normal back handling. getActivity() is null while
        // the fragment is detached, so this must only be triggered from the attached view.
        getActivity().getFragmentManager().popBackStackImmediate();
        getActivity().onBackPressed();
    }
    public void marcarSeleccionado(Button boton){
        // INVISIBLE, unlike GONE, keeps the button's space, so the other buttons in llArticulos do
        // not shift when an article is chosen. An invisible view also receives no taps, so each
        // article is sent at most once until its button is made visible again.
        boton.setVisibility(View.INVISIBLE);}
    public void desmarcarSeleccionado(Button boton){
        // Restores a hidden article button to VISIBLE so that it takes taps again and can resend
        // its article. Calling it on a button that is already visible changes nothing.
        boton.setVisibility(View.VISIBLE);}

}
