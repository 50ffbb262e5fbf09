/*
 * Edits a list of R/S/T test readings (PruebasRST): each row shows a title and up to three inputs.
 * Typing in an input writes straight back into the matching PruebasRST through a per-field
 * TextWatcher. Because rows edit the model objects in place, getPruebas, clonarPruebas and the
 * check methods see what the user has typed. getCampoFaltantePorLlenar and hayAlgunCampoLleno
 * inspect those values, cambiarFaseEnTodos sets a new phase on the tests, and setPruebas swaps in
 * a new list.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.forRecyclerview.PruebasRST;

public class PruebaRSTAdapter extends RecyclerView.Adapter<PruebaRSTAdapter.ViewHolder> {

    private String TAG = "PruebaRSTAdapter";

    /**
     * The model list that the text watchers edit in place; setPruebas replaces it without copying.
     */
    private ArrayList<PruebasRST> pruebas;

    public PruebaRSTAdapter(ArrayList<PruebasRST> pruebas) {
        this.pruebas = pruebas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_prueba_r_s_t,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PruebasRST p = pruebas.get(position);
        holder.textoTitulo.setText(p.getTitulo());

        InputFilter[] filterArray = new InputFilter[1];
        // Only R gets a length limit; S and T keep whatever filters the layout defines. It is set
        // before R's text, so a recycled holder's old limit does not cut this row's value.
        filterArray[0] = new InputFilter.LengthFilter(p.getMaxLengthR());

        holder.edtR.setFilters(filterArray);
        // Setting the text fires this holder's watchers, which write the same value back into this
        // PruebasRST, with whitespace-only text stored as an empty string.
        holder.edtR.setText(p.getValorEdtR());
        holder.edtS.setText(p.getValorEdtS());
        holder.edtT.setText(p.getValorEdtT());
        // Visibility is set in both cases so that a reused holder does not keep the cards of the
        // row it showed before.
        holder.cardR.setVisibility(p.isPedirR() ? View.VISIBLE : View.GONE);
        holder.cardS.setVisibility(p.isPedirS() ? View.VISIBLE : View.GONE);
        holder.cardT.setVisibility(p.isPedirT() ? View.VISIBLE : View.GONE);

    }//fin onBindViewHolder()

    public ArrayList<PruebasRST> getPruebas() {
        return pruebas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView textoTitulo;
        public EditText edtR,edtS,edtT;
        private final CardView cardR,cardS,cardT;

        public ViewHolder(View view) {
            super(view);
            textoTitulo = view.findViewById(R.id.txt_titulo_item);
            edtR = view.findViewById(R.id.edt_r);
            edtS = view.findViewById(R.id.edt_s);
            edtT = view.findViewById(R.id.edt_t);

            cardR = view.findViewById(R.id.card_r);
            cardS = view.findViewById(R.id.card_s);
            cardT = view.findViewById(R.id.card_t);

            // Watchers are added once per holder, not once per bind, so each field has a single
            // watcher for the holder's lifetime. The number tells setValorRespectivo which field
            // to fill, with the same values as EDT_R, EDT_S and EDT_T.
            edtR.addTextChangedListener(new ObservadorDeCambios(1));
            edtS.addTextChangedListener(new ObservadorDeCambios(2));
            edtT.addTextChangedListener(new ObservadorDeCambios(3));

        }

        public class ObservadorDeCambios implements TextWatcher{

            public static final int EDT_R = 1;
            public static final int EDT_S = 2;
            public static final int EDT_T = 3;

            private int edtDestino;

            public ObservadorDeCambios(int edtDestino) {
                this.edtDestino = edtDestino;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input is stored as an empty string, so the checks below treat it
                // as unfilled; any other input is stored untrimmed. The target test is looked up
                // with getAdapterPosition at the moment of the change, so the value goes to the
                // row the holder currently shows.
                if(!charSequence.toString().trim().isEmpty()){
                   pruebas.get(getAdapterPosition()).setValorRespectivo(edtDestino,charSequence + "");
                }else{
                    pruebas.get(getAdapterPosition()).setValorRespectivo(edtDestino,"");
                }

            }//fin onTextChanged

            @Override
            public void afterTextChanged(Editable editable) {

            }
        }

    }//fin ViewHolder

    @Override
    public int getItemCount() {
        return pruebas.size();
    }

    public ArrayList<PruebasRST> clonarPruebas(){
        // Builds a new list holding clonar() of each test in the same order; how deep each copy
        // goes depends on clonar.
        ArrayList<PruebasRST> _pruebasClonadas = new ArrayList<PruebasRST>(pruebas.size());
        for(PruebasRST prueba : pruebas){
            _pruebasClonadas.add(prueba.clonar());
        }
        return _pruebasClonadas;
    }

    /**
     * Scans the tests in list order and, within each test, checks R, then S, then T. Fields whose
     * isPedir flag is false are skipped. It returns the first requested field that is blank, e.g.
     * "S de " plus the title when R is filled and S is empty. It returns null when every requested
     * field has text.
     */
    public @Nullable String getCampoFaltantePorLlenar(){
        for(PruebasRST prueba : pruebas){
            if(prueba.isPedirR()){
                if(prueba.getValorEdtR().trim().isEmpty()){
                    return "R de "+prueba.getTitulo();
                }
            }

            if(prueba.isPedirS()){
                if(prueba.getValorEdtS().trim().isEmpty()){
                    return "S de "+prueba.getTitulo();
                }
            }

            if(prueba.isPedirT()){
                if(prueba.getValorEdtT().trim().isEmpty()){
                    return "T de "+prueba.getTitulo();
                }
            }
        }
        return null;
    }

    /**
     * Unlike the check above, this ignores the isPedir flags: any non-blank R, S or T on any test
     * returns true, and only all-blank values give false. Each test's values are logged at verbose
     * level as it is checked.
     */
    public boolean hayAlgunCampoLleno(){
        for (PruebasRST prueba : pruebas){

            Log.v(TAG,prueba.getTitulo()+" -> R: "+ prueba.getValorEdtR() +", T: "+prueba.getValorEdtT() + ", S: "+ prueba.getValorEdtS());

            if(!prueba.getValorEdtR().trim().isEmpty() || !prueba.getValorEdtT().trim().isEmpty() || !prueba.getValorEdtS().trim().isEmpty()){
                return true;
            }

        }
        return false;
    }

    public void cambiarFaseEnTodos(int nuevaFase){
        for(PruebasRST prueba : pruebas){
            // Tests whose getFases() is 4 keep their phase and all others get nuevaFase; every row
            // is then redrawn.
            if(prueba.getFases() != 4){
                prueba.setFase(nuevaFase);
            }
        }
        notifyDataSetChanged();
    }

    public void setPruebas(ArrayList<PruebasRST> pruebas) {
        this.pruebas = pruebas;
        notifyDataSetChanged();
    }
}//fin Adapter
